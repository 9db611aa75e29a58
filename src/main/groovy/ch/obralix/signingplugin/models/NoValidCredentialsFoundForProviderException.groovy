/*
 * Exception subclass with no added fields or constructors; only its type is distinctive.
 */
package ch.obralix.signingplugin.models

class NoValidCredentialsFoundForProviderException extends Exception {}
