package vrts.common.swing.ipcomponent;

/**
 * Informed by IPTextField on focus loss whether the input is a valid IP address.
 *
 */

public interface IPTextFieldListener {
  void validInput();

  void inValidInput();
}
