/*
 * Keystore path credential item: supplies KEYSTORE_NAME and storeFilePath as base names, and also
 * requires the value to name something that exists on disk.
 */
package ch.obralix.signingplugin.models

class KeyStoreFilePath extends CredentialItem {
    private static final PROPERTY_KEY = "KEYSTORE_NAME"
    private static final PROJECT_PROPERTY_NAME = "storeFilePath"

    KeyStoreFilePath(String prefix) {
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

    @Override
    boolean isValid() {
        // A relative path resolves against the JVM working directory.
        return super.isValid() && new File(getPropertyValue()).exists()
    }
}
