/*
 * Holds 62 views of one layout as public final fields, the only state in this class, each assigned
 * once by the protected constructor after ViewDataBinding receives the binding component, root and
 * local field count. Most names are numbered by widget type, so the declared type is the main clue
 * to each view. Several types come from the app's own ui.widget package and from a pin-entry
 * library.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the account screen's identified views as final non-null references, set once by the
 * constructor in the order the subclass passes them.
 */
public abstract class ActivityEditAccountBinding extends ViewDataBinding {
    /**
     * Listed first because fields and constructor parameters share one order; the subclass must
     * pass its views in exactly this sequence.
     */
    @NonNull
    public final android.widget.AutoCompleteTextView autoCompleteTextView1;
    /**
     * textInputLayout1 to textInputLayout4 are Material TextInputLayout fields, which carry
     * setError and setHint; the edit views are stored as separate fields.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayout1;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    /**
     * Typed as the app's own ui.widget.TextInputEditText, not the Material class with the same
     * simple name, so imports must pick the right one.
     */
    @NonNull
    public final com.belvivan.punkpandaapp.ui.widget.TextInputEditText textInputEditText1;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayout2;
    /**
     * The only CheckBox here; this class wires no listener or state to it, so callers read and set
     * it directly.
     */
    @NonNull
    public final android.widget.CheckBox checkBox1;
    /**
     * imageButton1 to imageButton4 share a type and are consecutive parameters, so a swapped pair
     * compiles without error.
     */
    @NonNull
    public final android.widget.ImageButton imageButton1;
    @NonNull
    public final android.widget.ImageButton imageButton2;
    @NonNull
    public final android.widget.ImageButton imageButton3;
    @NonNull
    public final android.widget.ImageButton imageButton4;
    /**
     * A Material ShapeableImageView, so shape and stroke APIs are available without a cast.
     */
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView shapeableImageView1;
    @NonNull
    public final android.widget.LinearLayout linearLayout2;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout1;
    @NonNull
    public final android.widget.Button button1;
    @NonNull
    public final android.widget.LinearLayout linearLayout3;
    @NonNull
    public final android.widget.Button button2;
    @NonNull
    public final android.widget.Button button3;
    /**
     * appCompatTextView1, appCompatTextView2 and tvDisplayName are the only AppCompatTextView
     * fields; every other text field is a plain TextView.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView1;
    /**
     * editText1 to editText3 are plain EditText, unlike textInputEditText1 and pinEntryEditText,
     * which have other types.
     */
    @NonNull
    public final android.widget.EditText editText1;
    /**
     * The four androidx CardView fields, cardView1 to cardView4, sit at view parameters 21, 26, 31
     * and 55.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardView1;
    @NonNull
    public final android.widget.EditText editText2;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayout3;
    /**
     * The only plain ImageView; shapeableImageView1 is the Material subtype, and imageButton1 to
     * imageButton4 are ImageButtons.
     */
    @NonNull
    public final android.widget.ImageView imageView1;
    @NonNull
    public final android.widget.LinearLayout linearLayout4;
    @NonNull
    public final androidx.cardview.widget.CardView cardView2;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.Button button4;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.LinearLayout linearLayout5;
    @NonNull
    public final androidx.cardview.widget.CardView cardView3;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView textView5;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout2;
    @NonNull
    public final android.widget.TextView textView7;
    /**
     * Its type comes from the com.alimuzaffar pin library, so this binding needs that library on
     * the classpath to compile.
     */
    @NonNull
    public final com.alimuzaffar.lib.pin.PinEntryEditText pinEntryEditText;
    @NonNull
    public final android.widget.EditText editText3;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayout4;
    /**
     * A TableRow, separate from tableLayout1 declared further down; each is passed and stored on
     * its own.
     */
    @NonNull
    public final android.widget.TableRow tableRow1;
    @NonNull
    public final android.widget.Button button5;
    /**
     * textView8 to textView14 arrive as seven consecutive TextView parameters; an argument shifted
     * by one among them still compiles, so argument order is the only guard.
     */
    @NonNull
    public final android.widget.TextView textView8;
    @NonNull
    public final android.widget.TextView textView9;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView textView11;
    @NonNull
    public final android.widget.TextView textView12;
    @NonNull
    public final android.widget.TextView textView13;
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.TableLayout tableLayout1;
    /**
     * textView15 to textView19 form a second run of five TextViews, right after tableLayout1.
     */
    @NonNull
    public final android.widget.TextView textView15;
    @NonNull
    public final android.widget.TextView textView16;
    @NonNull
    public final android.widget.TextView textView17;
    @NonNull
    public final android.widget.TextView textView18;
    @NonNull
    public final android.widget.TextView textView19;
    @NonNull
    public final androidx.cardview.widget.CardView cardView4;
    /**
     * The only field typed as AppCompat Toolbar; the field named toolbar is a separate view.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView2;
    /**
     * Declared as plain View despite its name, so Toolbar methods need a cast, and that cast
     * throws ClassCastException unless the passed view really is a Toolbar.
     */
    @NonNull
    public final android.view.View toolbar;
    /**
     * Typed AppCompatTextView here, unlike the TextView of the same name in
     * ActivityContactInfoBinding, so code shared by both must use the TextView supertype.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDisplayName;
    @NonNull
    public final android.widget.TextView textView20;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout3;
    /**
     * The last parameter and field; textView20 and textView21 are the only TextViews after
     * toolbar.
     */
    @NonNull
    public final android.widget.TextView textView21;
    protected ActivityEditAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.AutoCompleteTextView autoCompleteTextView1
        , com.google.android.material.textfield.TextInputLayout textInputLayout1
        , android.widget.LinearLayout linearLayout1
        , com.belvivan.punkpandaapp.ui.widget.TextInputEditText textInputEditText1
        , com.google.android.material.textfield.TextInputLayout textInputLayout2
        , android.widget.CheckBox checkBox1
        , android.widget.ImageButton imageButton1
        , android.widget.ImageButton imageButton2
        , android.widget.ImageButton imageButton3
        , android.widget.ImageButton imageButton4
        , com.google.android.material.imageview.ShapeableImageView shapeableImageView1
        , android.widget.LinearLayout linearLayout2
        , android.widget.TextView textView1
        , android.widget.RelativeLayout relativeLayout1
        , android.widget.Button button1
        , android.widget.LinearLayout linearLayout3
        , android.widget.Button button2
        , android.widget.Button button3
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView1
        , android.widget.EditText editText1
        , androidx.cardview.widget.CardView cardView1
        , android.widget.EditText editText2
        , com.google.android.material.textfield.TextInputLayout textInputLayout3
        , android.widget.ImageView imageView1
        , android.widget.LinearLayout linearLayout4
        , androidx.cardview.widget.CardView cardView2
        , android.widget.TextView textView2
        , android.widget.Button button4
        , android.widget.TextView textView3
        , android.widget.LinearLayout linearLayout5
        , androidx.cardview.widget.CardView cardView3
        , android.widget.TextView textView4
        , android.widget.TextView textView5
        , android.widget.TextView textView6
        , android.widget.RelativeLayout relativeLayout2
        , android.widget.TextView textView7
        , com.alimuzaffar.lib.pin.PinEntryEditText pinEntryEditText
        , android.widget.EditText editText3
        , com.google.android.material.textfield.TextInputLayout textInputLayout4
        , android.widget.TableRow tableRow1
        , android.widget.Button button5
        , android.widget.TextView textView8
        , android.widget.TextView textView9
        , android.widget.TextView textView10
        , android.widget.TextView textView11
        , android.widget.TextView textView12
        , android.widget.TextView textView13
        , android.widget.TextView textView14
        , android.widget.TableLayout tableLayout1
        , android.widget.TextView textView15
        , android.widget.TextView textView16
        , android.widget.TextView textView17
        , android.widget.TextView textView18
        , android.widget.TextView textView19
        , androidx.cardview.widget.CardView cardView4
        , androidx.appcompat.widget.Toolbar toolbar1
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView2
        , android.view.View toolbar
        , androidx.appcompat.widget.AppCompatTextView tvDisplayName
        , android.widget.TextView textView20
        , android.widget.RelativeLayout relativeLayout3
        , android.widget.TextView textView21
        ) {
        // The base class is set up before any field is stored, so every field is still null while
        // ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoCompleteTextView1 = autoCompleteTextView1;
        this.textInputLayout1 = textInputLayout1;
        this.linearLayout1 = linearLayout1;
        this.textInputEditText1 = textInputEditText1;
        this.textInputLayout2 = textInputLayout2;
        this.checkBox1 = checkBox1;
        this.imageButton1 = imageButton1;
        this.imageButton2 = imageButton2;
        this.imageButton3 = imageButton3;
        this.imageButton4 = imageButton4;
        this.shapeableImageView1 = shapeableImageView1;
        this.linearLayout2 = linearLayout2;
        this.textView1 = textView1;
        this.relativeLayout1 = relativeLayout1;
        this.button1 = button1;
        this.linearLayout3 = linearLayout3;
        this.button2 = button2;
        this.button3 = button3;
        this.appCompatTextView1 = appCompatTextView1;
        this.editText1 = editText1;
        this.cardView1 = cardView1;
        this.editText2 = editText2;
        this.textInputLayout3 = textInputLayout3;
        this.imageView1 = imageView1;
        this.linearLayout4 = linearLayout4;
        this.cardView2 = cardView2;
        this.textView2 = textView2;
        this.button4 = button4;
        this.textView3 = textView3;
        this.linearLayout5 = linearLayout5;
        this.cardView3 = cardView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.relativeLayout2 = relativeLayout2;
        this.textView7 = textView7;
        this.pinEntryEditText = pinEntryEditText;
        this.editText3 = editText3;
        this.textInputLayout4 = textInputLayout4;
        this.tableRow1 = tableRow1;
        this.button5 = button5;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.tableLayout1 = tableLayout1;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.cardView4 = cardView4;
        this.toolbar1 = toolbar1;
        this.appCompatTextView2 = appCompatTextView2;
        this.toolbar = toolbar;
        this.tvDisplayName = tvDisplayName;
        this.textView20 = textView20;
        this.relativeLayout3 = relativeLayout3;
        // Each field receives its same-named parameter with no conversion, so the mapping is only
        // as correct as the order the caller used.
        this.textView21 = textView21;
    }
}
