/*
 * A contract for containers of this package's Disposable objects; each change returns a boolean
 * result.
 */
package app.disposables;

/** A container of disposables (RxJava's DisposableContainer role, for this package's Disposable). */
public interface DisposableHolder {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}
