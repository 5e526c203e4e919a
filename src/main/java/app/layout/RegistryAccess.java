package app.layout;

/**
 * The token type of the registries' package constructors.
 */
final class RegistryAccess
{
}
