package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Vector;

import vrts.LocalizedConstants;

/**
 * Instances of this class specify what column values should look like
 * in a ColumnizedTextXxx instance. More specifically, this class 
 * determines the heading of a column table, and a set of properties
 * associated with the heading/column. Currently, the properties
 * that may be associated with a column are:
 *
 * 1. whether or not the column's preceding dialog form field should be
 * marked as an "input" field.
 * (If it is, then its contract must be to always return a value.
 *   Certain aspects of the value returned must follow certain
 *   specifications. For instance, if the column was meant to be
 *   a client name, then the value for it might have to start
 *   with a letter of the alphabet.
 *
 * 2. a set of ValidatorX instances that are used to test whether
 * or not the proposed edits to a column will result in valid
 * data for that column.
 *
 * Important: If the specified heading is null, then the
 * heading will be "".
 */

public class ColumnizedTextHeader implements LocalizedConstants {

    public static final int PREFERRED_WIDTH_UNSPECIFIED = -1;
    public static final int INPUT_REQUIRED = 0;
    public static final int INPUT_OPTIONAL = 1;
    public static final int NO_INPUT = 2;

    private Vector inputTextValidators = new Vector(3);
    private Vector charValidators = new Vector(3);

    private String columnLabel;
    private int preferredWidth;
    private boolean stretchToFit;
    /* Note that only one ChoiceSupplier may be associated with a
     * column.
     */
    private ChoiceSupplier choiceSupplier;
    private int inputType;

    /**
     * Used to create a single, non-editable column with a NO_INPUT requirement
     *
     */
    public ColumnizedTextHeader(String columnLabel) {
	this(columnLabel, PREFERRED_WIDTH_UNSPECIFIED, true, NO_INPUT);
    }

    public ColumnizedTextHeader(String columnLabel,int preferredWidth) {
	this(columnLabel, preferredWidth, true, NO_INPUT);
    }

    /**
     * Used to create columns that may or may not 
     * be able to grow beyond their minimum sizes.
     * @param columnLabel the heading
     * @param resizeOK true if the column may resize to fill in extra
     * available space; false if it must stay at its minimum size.
     * @param inputType ColumnizedTextHeader.INPUT_REQUIRED,
     * ColumnizedTextHeader.INPUT_OPTIONAL, or
     * ColumnizedTextHeader.NO_INPUT.
     */
    public ColumnizedTextHeader(String columnLabel, boolean resizeOK,
				int inputType) {
       this(columnLabel, PREFERRED_WIDTH_UNSPECIFIED, resizeOK, inputType);
    }


    /*
     * This TextHeader constructor
     * is used for a multiple column combo box.
     * Notice that it takes a ChoiceSupplier instead
     * of the typical inputType argument.
     */
    public ColumnizedTextHeader(String columnLabel,
				boolean resizeOK,
				ChoiceSupplier choiceSupplier) {
	this(columnLabel, PREFERRED_WIDTH_UNSPECIFIED, resizeOK,
	     choiceSupplier);
    }

    /**
     * Used to create a column with a specific size.
     */
    public ColumnizedTextHeader(String columnLabel,
				int preferredWidth,
				boolean stretchToFit, int inputType) {
	this.columnLabel = nullToEmptyString(columnLabel);
	this.preferredWidth = preferredWidth;
	this.stretchToFit = stretchToFit;
	this.inputType = inputType;
	this.choiceSupplier = null;
	if (INPUT_REQUIRED == inputType)
	    addEmptyStringValidator();
    }

	/*
         * This TextHeader constructor
         * is used for a multiple column combo box.
         * Notice that it takes a ChoiceSupplier instead
         * of the typical inputType argument; the column
         * requires input only if a ChoiceSupplier is given.
         */
	public ColumnizedTextHeader(String columnLabel,
				    int preferredWidth,
				    boolean stretchToFit,
				    ChoiceSupplier choiceSupplier) {
	    this.columnLabel = nullToEmptyString(columnLabel);
	    this.preferredWidth = preferredWidth;
	    this.stretchToFit = stretchToFit;

	    if (null != choiceSupplier)
		inputType  = INPUT_REQUIRED;
	    else
		inputType = NO_INPUT;
	    this.choiceSupplier = choiceSupplier;
	}


    public void addCharValidator(CharValidator charValidator) {
        charValidators.addElement(charValidator);
    }

    public void addInputTextValidator(InputTextValidator inputTextValidator,
				      String errorMessage) {
	inputTextValidators.addElement(new ValidatorData(inputTextValidator,
							 errorMessage));
    }

    public Enumeration getCharValidators() {
	return new Enumeration() {
	    private int nValidators = (null == charValidators) ? 0 :
	    charValidators.size();
	    private int index = 0;
	    private CharValidator validator;

	    public boolean hasMoreElements() {
		return index < nValidators;
	    }
	    
	    public Object nextElement() {
		validator = null;
		if (index < nValidators) {
		    validator =
			(CharValidator) charValidators.elementAt(index);
		    index++;
		}
		return validator;
	    }
	};
    }
    public ChoiceSupplier getChoiceSupplier() {
	return choiceSupplier;
    }

    public String getColumnLabel() {
	return columnLabel;
    }

    public Enumeration getInputTextValidators() {
	return new Enumeration() {
	    private int nValidators = (null == inputTextValidators) ? 0 :
	    inputTextValidators.size();
	    private int index = 0;
	    ValidatorData validatorData;
	    
	    public boolean hasMoreElements() {
		return index < nValidators;
	    }
	    
	    public Object nextElement() {
		if (index < nValidators) {
		    validatorData =
			(ValidatorData) inputTextValidators.elementAt(index);
		    index++;
		    if (null != validatorData)
			return validatorData.validator;
		}
		return null;
	    }
	};
    }

    public int getInputType() {
        return inputType;
    }

    public int getPreferredWidth() {
        return preferredWidth;
    }

    public boolean getStretchToFit() {
        return stretchToFit;
    }

    public String getValidatorErrorMessage(InputTextValidator validator) {
	String errorMessage = "";
	int n = inputTextValidators.size();
	int i;
	
	for (i = 0; i < n; i++) {
	    if (((ValidatorData)inputTextValidators.elementAt(i)).validator ==
		validator) {
		errorMessage =
		    ((ValidatorData)inputTextValidators.elementAt(i)).errorMessage;
		break;
	    }
	}
	
	if (i == n)
	    errorPrintln("getValidatorErrorMessage(): "+"ERROR - validator not found");
	return errorMessage;
    }

    public boolean isInputColumn() {
        return NO_INPUT != inputType;
    }

    private void addEmptyStringValidator() {
	inputTextValidators.addElement(new ValidatorData(new EmptyStringValidator(), Util.format(FMT_MustProvideValueForField, columnLabel)));
    }

    private String nullToEmptyString(String s) {
	if (null == s)
	    return "";
	return s;
    }

    private void errorPrintln(String s) {
	Debug.println(this, -1, s);
    }

    class ValidatorData {
	public final InputTextValidator validator;
	public final String errorMessage;

	public ValidatorData(InputTextValidator validator,
			     String errorMessage) {
	    this.validator = validator;
	    this.errorMessage = errorMessage;
	}
    }
}
