/*
 * Bundles a view's saved state with a string-keyed map of child Bundles, so that several parts can
 * keep their state in one Parcelable. writeToParcel writes the parent state, the entry count, the
 * key array and then the Bundle array. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> childStates;

    /**
     * Crea una nueva instancia de ExtendableSavedState.
     *
     * @param source Parcel que contiene el estado guardado en ExtendableSavedState.
     * @param loader Cargador de clases a usar para cargar clases personalizadas o nulo para la clase predeterminada.
     */
    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        // Reads the parent state first, matching the writeParcelable call that opens
        // writeToParcel.
        super(source, loader);
        // The count written by writeToParcel sizes both arrays, which the two read calls then fill
        // in place.
        int size = source.readInt();
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        source.readStringArray(keys);
        source.readTypedArray(values, Bundle.CREATOR);
        // Crear un mapa para almacenar los estados hijos.
        childStates = new SimpleArrayMap<>(size);
        // Key i is paired with value i, mirroring the index order used when writing; a repeated
        // key would keep only its last value.
        for (int i = 0; i < size; i++) {
            childStates.put(keys[i], values[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getSuperState(), flags);
        int size = childStates.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = childStates.keyAt(i);
            values[i] = childStates.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + childStates + "}";
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
}
