/*
 * Anything that can hand back a result object through getResult.
 */
package mediation;

public interface AdResultSource {
    Object getResult();
}
