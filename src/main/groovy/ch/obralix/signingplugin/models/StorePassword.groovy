/*
 * Names the store password item. It hands CredentialItem the fixed unprefixed names storePassword
 * and KEYSTORE_PW, while the superclass keeps the prefix given to the constructor.
 */
package ch.obralix.signingplugin.models

class StorePassword extends CredentialItem {

    private static final PROJECT_PROPERTY_NAME = "storePassword"
    private static final PROPERTY_KEY = "KEYSTORE_PW"

    StorePassword(String prefix) {
        super(prefix)
    }

    @Override
    protected String getUnPrefixedProjectPropertyName() {
        return PROJECT_PROPERTY_NAME
    }

    @Override
    protected String getUnPrefixedPropertyKey() {
        return PROPERTY_KEY
    }

}
