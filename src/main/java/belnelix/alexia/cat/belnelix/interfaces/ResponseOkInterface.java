/*
 * A single no-argument callback to run when a response succeeds.
 */
package belnelix.alexia.cat.belnelix.interfaces;

public interface ResponseOkInterface {
    void okResponse();
}
