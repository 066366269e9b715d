package vrts.common.utilities;

/**
 *
 * The interface that tests if particular features are licensed and supported this product. <p>
 *
 * For example: This could be implemented by a class that reads the product keys and determines that a
 * particular set of features are supported by the product install.
 *
 */

public interface LicensedFeature 
{
    /**
     * 
     * @param feature the feature in question
     * @return true if the feature is supported in this product
     */
    public boolean isLicensed(String feature);
    
}
