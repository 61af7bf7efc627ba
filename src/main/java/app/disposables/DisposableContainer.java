/*
 * Collects Disposable objects so they can all be disposed at once, and refuses additions after
 * that. add, remove and dispose use double-checked locking on the volatile disposed flag: an
 * unlocked read short-circuits the disposed case, and a re-check inside synchronized(this)
 * decides. dispose detaches resources under the lock and disposes the items after releasing it, so
 * item callbacks never run while the container is locked. delete is remove followed by disposing
 * the removed item.
 */
package app.disposables;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;
import app.tracking.AppUtils;

import io.reactivex.internal.util.DisposableSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

// Mode 0 keeps the disposables in a hash set, any other mode in a linked list.
public final class DisposableContainer implements Disposable, DisposableHolder {
    /**
     * Set to true only by dispose, under the lock, and never reset; volatile so the unlocked
     * pre-checks see it.
     */
    public volatile boolean disposed;
    /**
     * Holds a DisposableSet in mode 0 and a List otherwise. It is created on the first add and set to null
     * by dispose.
     */
    public Object resources;
    /**
     * Fixed at construction, so the cast of resources in each branch always matches how it was
     * created.
     */
    public final int mode;

    public DisposableContainer(int mode) {
        this.mode = mode;
    }

    /**
     * Returns true when stored; once the container is disposed the item is disposed immediately
     * and false is returned, so nothing added late stays live.
     */
    public boolean add(Disposable disposable) {
        switch (mode) {
            case 0:
                if (!disposed) {
                    synchronized (this) {
                        // Re-checked under the lock because dispose may have run between the first
                        // read and acquiring the monitor.
                        if (!disposed) {
                            DisposableSet set = (DisposableSet) resources;
                            if (set == null) {
                                // Created on first use, so a container that never receives an item
                                // allocates no storage.
                                set = new DisposableSet(1);
                                resources = set;
                            }
                            set.addItem(disposable);
                            return true;
                        }
                    }
                }
                // Reached only when disposed was seen true, either before or inside the lock.
                disposable.dispose();
                return false;
            default:
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            List list = (List) resources;
                            if (list == null) {
                                // A list keeps duplicates, so an item added twice is disposed
                                // twice.
                                list = new LinkedList<>();
                                resources = list;
                            }
                            list.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
        }
    }

    /**
     * Detaches without disposing; returns false when the container is disposed, has no storage
     * yet, or does not hold the item, and throws on null.
     */
    public boolean remove(Disposable disposable) {
        switch (mode) {
            case 0:
                Objects.requireNonNull(disposable, "disposable is null");
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            DisposableSet set = (DisposableSet) resources;
                            if (set != null && set.removeItem(disposable)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            default:
                Objects.requireNonNull(disposable, "Disposable item is null");
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            List list = (List) resources;
                            // List.remove drops only the first equal entry, so one duplicate stays
                            // behind.
                            if (list != null && list.remove(disposable)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
        }
    }

    /**
     * Disposes the item only when remove actually found it, so an item not held here is left
     * untouched.
     */
    public boolean delete(Disposable disposable) {
        if(remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        // Failures are collected so one throwing item does not stop the rest from being disposed.
        List errors = null;
        switch (mode) {
            case 0:
                if (!disposed) {
                    DisposableSet set;
                    synchronized (this) {
                        if (disposed) {
                            return;
                        }
                        // Setting the flag and detaching resources in one locked step means a
                        // second dispose returns early and later adds see the flag.
                        disposed = true;
                        set = (DisposableSet) resources;
                        resources = null;
                    }
                    // Items are disposed here, after the lock is released.
                    if (set != null) {
                        Object[] keys;
                        // Both creation modes read the same keyTable.
                        switch (set.creationMode) {
                            case 0:
                                keys = set.keyTable;
                                break;
                            default:
                                keys = set.keyTable;
                                break;
                        }
                        // Slots that are null or hold anything other than a Disposable fail the
                        // instanceof test and are skipped.
                        int length = keys.length;
                        for (int i = 0; i < length; i++) {
                            Object item = keys[i];
                            if (item instanceof Disposable) {
                                try {
                                    ((Disposable) item).dispose();
                                } catch (Throwable e) {
                                    // Each caught throwable goes through AppUtils.throwIfFatal
                                    // before it is recorded.
                                    AppUtils.throwIfFatal(e);
                                    if (errors == null) {
                                        errors = new ArrayList<>();
                                    }
                                    errors.add(e);
                                }
                            }
                        }
                        if (errors != null) {
                            // A single failure is rethrown through ExceptionHelper.wrapOrThrow; two or
                            // more are rethrown together as a CompositeException.
                            if (errors.size() == 1) {
                                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                            }
                            throw new CompositeException(errors);
                        }
                    }
                }
                return;
            // Same sequence as mode 0, disposing list entries in insertion order.
            default:
                if (!disposed) {
                    List list;
                    synchronized (this) {
                        if (disposed) {
                            return;
                        }
                        disposed = true;
                        list = (List) resources;
                        resources = null;
                    }
                    if (list != null) {
                        for (Disposable item : (List<Disposable>) list) {
                            try {
                                item.dispose();
                            } catch (Throwable e) {
                                AppUtils.throwIfFatal(e);
                                if (errors == null) {
                                    errors = new ArrayList<>();
                                }
                                errors.add(e);
                            }
                        }
                        if (errors != null) {
                            if (errors.size() == 1) {
                                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                            }
                            throw new CompositeException(errors);
                        }
                    }
                }
                return;
        }
    }
}
