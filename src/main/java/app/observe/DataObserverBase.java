/*
 * Abstract base that pairs a DataSetObservable, for change listeners, with the size queries that
 * subclasses supply.
 */
package app.observe;

import android.database.DataSetObservable;

public abstract class DataObserverBase {

  public final DataSetObservable observers = new DataSetObservable();

  public abstract boolean isEmpty();

  public abstract int getCount();

}
