/*
 * Supplies an Android Context to code that holds only this interface.
 */
package app.mvp.contract;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
