/*
 * Marker joining Descriptor and Annotated, adding no members of its own.
 */
package reflect

interface KAnnotatedDescriptor<T> : Descriptor, Annotated
