package vrts.common.utilities;

public interface ChoiceSupplier
{
    /**
     * Returns a list of valid choices for a list type input.
     * 
     * @return the list of valid choices.
     */
    public String[] getChoices();
}
