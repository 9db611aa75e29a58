/*
 * Key password credential item: supplies KEY_PW as property key and keyPassword as project
 * property name, and keeps the base non-blank validity check.
 */
package ch.obralix.signingplugin.models

class KeyPassword extends CredentialItem {
    private static final PROPERTY_KEY = "KEY_PW"
    private static final PROJECT_PROPERTY_NAME = "keyPassword"

    KeyPassword(String prefix) {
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
