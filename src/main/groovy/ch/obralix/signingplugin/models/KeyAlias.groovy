/*
 * Key alias credential item: supplies KEY_ALIAS as property key and keyAlias as project property
 * name, and keeps the base non-blank validity check.
 */
package ch.obralix.signingplugin.models

class KeyAlias extends CredentialItem {
    private static final PROPERTY_KEY = "KEY_ALIAS"
    private static final PROJECT_PROPERTY_NAME = "keyAlias"

    KeyAlias(String prefix) {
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
