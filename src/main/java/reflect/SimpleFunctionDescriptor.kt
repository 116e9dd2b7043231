/*
 * Function description whose return type is fixed to Unit, whatever V is.
 */
package reflect

interface SimpleFunctionDescriptor<V> : FunctionDescriptor<Unit>
