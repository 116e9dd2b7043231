/*
 * Declares an empty final class in this package with no members.
 */
package top.drararen.blackboxa;

public final class R$font {}
