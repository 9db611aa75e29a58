/*
 * Gradle plugin entry point that wires the signing setup together at configuration time. It
 * registers a description task and reads the plugin config. It then resolves credentials by trying
 * providers in a fixed order and writes the chosen result into project extra properties.
 */
package ch.obralix.signingplugin

import ch.obralix.signingplugin.config.SigningConfigReader
import ch.obralix.signingplugin.config.SigningPluginConfig
import ch.obralix.signingplugin.config.SigningPluginDescriptionTask
import ch.obralix.signingplugin.models.CredentialConfig
import ch.obralix.signingplugin.providers.ExternalFolderSigningLocationProvider
import ch.obralix.signingplugin.providers.GradlePropertiesCredentialsProvider
import ch.obralix.signingplugin.providers.IndividualProjectSigningLocationProvider
import org.gradle.api.Plugin
import org.gradle.api.Project

class SigningPlugin implements Plugin<Project> {

    /**
     * Diese Methode wird ausgefuehrt, wenn das Plugin in einem build.gradle angewendet wird.
     */
    @Override
    void apply(Project project) {
        // @formatter:off
        project.logger.lifecycle("Run './gradlew describeSigningPlugin' to get more info how to use the signing plugin or use './gradlew --info | SigningPlugin:' to get more info during the configuration phase")
        // @formatter:on
        project.tasks.register('describeSigningPlugin', SigningPluginDescriptionTask.class)

        SigningConfigReader configReader = new SigningConfigReader(project)
        SigningPluginConfig config = configReader.readConfig()

        CredentialConfigResolver resolver = new CredentialConfigResolver(config)
        // Registration order is priority order: Gradle properties first, then the project-specific
        // location, then the external folder, and the first valid source wins.
        resolver.registerProvider(new GradlePropertiesCredentialsProvider(project))
        resolver.registerProvider(new IndividualProjectSigningLocationProvider(project))
        resolver.registerProvider(new ExternalFolderSigningLocationProvider(project))
        CredentialConfig resolvedConfig = resolver.resolve()

        SigningCredentialsApplier applier = new SigningCredentialsApplier(project, config)
        // Runs whether or not a provider succeeded, since resolve falls back to an empty
        // configuration rather than returning null.
        applier.applyCredentialConfig(resolvedConfig)
    }
}
