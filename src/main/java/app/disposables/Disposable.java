/*
 * Contract for objects that release their resources when dispose is called.
 */
package app.disposables;

public interface Disposable {

    void dispose();
}
