/*
 * Holds one signing value plus a property key and a project property name, built from subclass
 * base names and an optional prefix; the value starts empty and is valid only when non-blank.
 */
package ch.obralix.signingplugin.models

abstract class CredentialItem {
    protected final String prefixedPropertyKey
    protected final String prefixedProjectPropertyName
    private String propertyValue = ''

    /**
     * Base class for a signing credential, like a keystore password or file path
     * Child classes implement concrete properties
     * @param propertyKeyPrefix Prefix to differentiate between different signing Credentials.
     * If null or blank, no prefix will be created. Prefix will be followed by '_'
     */
    CredentialItem(String propertyKeyPrefix) {
        // These abstract getters run inside the superclass constructor, before subclass instance
        // fields exist, so overrides must return constants, as the shown subclasses do.
        String unPrefixedPropertyKey = getUnPrefixedPropertyKey()
        String unPrefixedProjectPropertyName = getUnPrefixedProjectPropertyName()
        if (propertyKeyPrefix == null || propertyKeyPrefix.isBlank()) {
            this.prefixedPropertyKey = unPrefixedPropertyKey
            this.prefixedProjectPropertyName = unPrefixedProjectPropertyName
        } else {
            // With prefix RELEASE, KeyAlias gets RELEASE_KEY_ALIAS and RELEASE_keyAlias.
            this.prefixedPropertyKey = propertyKeyPrefix + "_" + unPrefixedPropertyKey
            this.prefixedProjectPropertyName = propertyKeyPrefix + "_" + unPrefixedProjectPropertyName
        }
    }

    protected abstract String getUnPrefixedProjectPropertyName()

    protected abstract String getUnPrefixedPropertyKey()

    String getPropertyKey() {
        prefixedPropertyKey
    }

    String getProjectPropertyName() {
        prefixedProjectPropertyName
    }

    void setPropertyValue(String value) {
        propertyValue = value
    }

    String getPropertyValue() {
        propertyValue
    }

    boolean isValid() {
        // A null set through setPropertyValue, or a whitespace-only value, is invalid.
        propertyValue != null && ! propertyValue.isBlank()
    }

    void resetValueToEmpty() {
        propertyValue = ''
    }
}
