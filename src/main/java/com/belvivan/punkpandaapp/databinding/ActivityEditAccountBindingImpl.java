/*
 * Connects the inflated edit-account view tree to the typed view fields of
 * ActivityEditAccountBinding, with no data variables involved. The public constructor has
 * mapBindings walk the hierarchy into a 64-slot array, using sViewsWithIds to put each id-carrying
 * view at its index. The private constructor then hands those slots to the superclass. The only
 * mutable state is mDirtyFlags, which every method here reads and writes under the binding's own
 * lock. invalidateAll marks it dirty and requests a rebind, and executeBindings has nothing to
 * bind, so it only clears it.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivan.punkpandaapp.R;

public class ActivityEditAccountBindingImpl extends ActivityEditAccountBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 have no entry, so those
     * two views are found through their tags rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // R.id.toolbar goes to slot 2, which the constructor passes on as a plain View. The
        // remaining entries use raw integer ids and fill slots 3 through 63 in sequence.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(2131362841, 3);
        sViewsWithIds.put(2131362360, 4);
        sViewsWithIds.put(2131362887, 5);
        sViewsWithIds.put(2131362913, 6);
        sViewsWithIds.put(2131362623, 7);
        sViewsWithIds.put(2131362138, 8);
        sViewsWithIds.put(2131362252, 9);
        sViewsWithIds.put(2131362076, 10);
        sViewsWithIds.put(2131361921, 11);
        sViewsWithIds.put(2131362259, 12);
        sViewsWithIds.put(2131362042, 13);
        sViewsWithIds.put(2131361919, 14);
        sViewsWithIds.put(2131361918, 15);
        sViewsWithIds.put(2131361923, 16);
        sViewsWithIds.put(2131361922, 17);
        sViewsWithIds.put(2131362552, 18);
        sViewsWithIds.put(2131362348, 19);
        sViewsWithIds.put(2131362347, 20);
        sViewsWithIds.put(2131362633, 21);
        sViewsWithIds.put(2131362632, 22);
        sViewsWithIds.put(2131361924, 23);
        sViewsWithIds.put(2131362591, 24);
        sViewsWithIds.put(2131362594, 25);
        sViewsWithIds.put(2131362592, 26);
        sViewsWithIds.put(2131362593, 27);
        sViewsWithIds.put(2131362809, 28);
        sViewsWithIds.put(2131362750, 29);
        sViewsWithIds.put(2131362745, 30);
        sViewsWithIds.put(2131362746, 31);
        sViewsWithIds.put(2131362738, 32);
        sViewsWithIds.put(2131362749, 33);
        sViewsWithIds.put(2131362741, 34);
        sViewsWithIds.put(2131362748, 35);
        sViewsWithIds.put(2131362739, 36);
        sViewsWithIds.put(2131362744, 37);
        sViewsWithIds.put(2131362740, 38);
        sViewsWithIds.put(2131362645, 39);
        sViewsWithIds.put(2131362747, 40);
        sViewsWithIds.put(2131362743, 41);
        sViewsWithIds.put(2131362742, 42);
        sViewsWithIds.put(2131362987, 43);
        sViewsWithIds.put(2131362986, 44);
        sViewsWithIds.put(2131362988, 45);
        sViewsWithIds.put(2131361962, 46);
        sViewsWithIds.put(2131362620, 47);
        sViewsWithIds.put(2131362619, 48);
        sViewsWithIds.put(2131362621, 49);
        sViewsWithIds.put(2131361956, 50);
        sViewsWithIds.put(2131362046, 51);
        sViewsWithIds.put(2131362045, 52);
        sViewsWithIds.put(2131362602, 53);
        sViewsWithIds.put(2131362044, 54);
        sViewsWithIds.put(2131361952, 55);
        sViewsWithIds.put(2131361981, 56);
        sViewsWithIds.put(2131362596, 57);
        sViewsWithIds.put(2131362597, 58);
        sViewsWithIds.put(2131362595, 59);
        sViewsWithIds.put(2131362132, 60);
        sViewsWithIds.put(2131362087, 61);
        sViewsWithIds.put(2131362094, 62);
        sViewsWithIds.put(2131362694, 63);
    }
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;

    /**
     * 64 is one past the highest index, 63, in sViewsWithIds, so every mapped view and the two
     * tagged views have a slot.
     */
    public ActivityEditAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its widget type and passed by position, so the arguments follow the
     * superclass constructor's parameters, not slot order; for example, slot 15 is passed before
     * slot 14. A wrong order would either throw on the cast or wire a view to the wrong field. The
     * leading 0 is the count of observable local fields, consistent with onFieldChange handling
     * none.
     */
    private ActivityEditAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (com.belvivan.punkpandaapp.ui.widget.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.ImageButton) bindings[55]
            , (android.widget.ImageButton) bindings[50]
            , (android.widget.ImageButton) bindings[46]
            , (android.widget.ImageButton) bindings[56]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[52]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.Button) bindings[62]
            , (android.widget.Button) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.EditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[59]
            , (androidx.cardview.widget.CardView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[48]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (com.alimuzaffar.lib.pin.PinEntryEditText) bindings[7]
            , (android.widget.EditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.TableRow) bindings[39]
            , (android.widget.Button) bindings[63]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TableLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.TextView) bindings[45]
            );
        // Slots 0 and 1 hold the root FrameLayout and an inner RelativeLayout, both located by
        // tag. Each tag is cleared once the view has been captured.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs after the field initializer has set every bit of mDirtyFlags; it replaces that
        // value with 1 and schedules the first, empty bind pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit before calling requestRebind, so any pass started by that request
     * sees pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only invalidateAll sets the flag to 1 and only executeBindings clears it, so this returns
     * true from construction until the first bind pass runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout observes no fields, so the switch has no cases and no change notification ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * No variables are declared, so any variableId is reported as handled and the value is
     * discarded without touching the dirty flag.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Nothing is bound from data, so a bind pass only clears the flag, and hasPendingBindings
     * reads false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
