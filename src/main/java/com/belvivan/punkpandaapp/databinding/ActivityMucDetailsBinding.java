/*
 * Holds 35 views of one layout as public final fields, each assigned once in the protected
 * constructor after ViewDataBinding receives the binding component, root and local field count.
 * Most names are numbered by widget type. The types include Material app bar and image classes,
 * two app-specific EmojiWrapperEditText fields and two RecyclerViews, and the constructor's
 * parameter order is the only link between a passed view and its field.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the group details screen's identified views as final non-null references, set once by the
 * constructor in the order the subclass passes them.
 */
public abstract class ActivityMucDetailsBinding extends ViewDataBinding {
    /**
     * The only Material AppBarLayout; toolbar, declared much later, is a separate field.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout1;
    /**
     * Space draws nothing, so changing its size or visibility is all a caller can do through this
     * field.
     */
    @NonNull
    public final android.widget.Space space1;
    /**
     * imageButton1 to imageButton3 are parameters 3, 5 and 6, with textView1 between the first
     * two; imageButton4 is parameter 28.
     */
    @NonNull
    public final android.widget.ImageButton imageButton1;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.ImageButton imageButton2;
    @NonNull
    public final android.widget.ImageButton imageButton3;
    /**
     * A ShapeableImageView here, while ActivityContactInfoBinding declares groupAvatar as a plain
     * ImageView, so code shared by both must use the ImageView supertype.
     */
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView groupAvatar;
    @NonNull
    public final android.widget.Button button1;
    @NonNull
    public final android.widget.TextView jid;
    /**
     * media and recyclerView1 are both RecyclerViews, at parameters 10 and 33; swapping them
     * compiles, so their order must match the subclass.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView media;
    /**
     * Typed CardView here but LinearLayout in ActivityContactInfoBinding, so code written against
     * one binding's mediaWrapper needs View or a cast to work with the other.
     */
    @NonNull
    public final androidx.cardview.widget.CardView mediaWrapper;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    /**
     * Both EmojiWrapperEditText fields come from the app's ui.widget package and are adjacent
     * parameters, so argument order alone keeps them apart.
     */
    @NonNull
    public final com.belvivan.punkpandaapp.ui.widget.EmojiWrapperEditText emojiWrapperEditText1;
    @NonNull
    public final com.belvivan.punkpandaapp.ui.widget.EmojiWrapperEditText emojiWrapperEditText2;
    @NonNull
    public final android.widget.LinearLayout linearLayout2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TableLayout tableLayout1;
    @NonNull
    public final android.widget.LinearLayout linearLayout3;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout1;
    /**
     * textView5 to textView8, then name and textView9, are six TextView parameters in a row (22 to
     * 27); a shifted argument there still compiles.
     */
    @NonNull
    public final android.widget.TextView textView5;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.TextView textView8;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView textView9;
    @NonNull
    public final android.widget.ImageButton imageButton4;
    @NonNull
    public final android.widget.TextView textView10;
    /**
     * A Button here but a TextView in ActivityContactInfoBinding; since Button extends TextView,
     * code typed to TextView works with both.
     */
    @NonNull
    public final android.widget.Button showMedia;
    @NonNull
    public final android.widget.Button button2;
    /**
     * Typed as the AppCompat Toolbar here, unlike the plain-View toolbar fields of
     * ActivityEditAccountBinding and ActivityImportBackupBinding.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView1;
    @NonNull
    public final androidx.cardview.widget.CardView cardView1;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView yourPhoto;
    /**
     * Same-typed views abound (12 TextViews, four ImageButtons, three Buttons), so the compiler
     * checks little beyond type, and the subclass must keep this exact order.
     */
    protected ActivityMucDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout1
        , android.widget.Space space1
        , android.widget.ImageButton imageButton1
        , android.widget.TextView textView1
        , android.widget.ImageButton imageButton2
        , android.widget.ImageButton imageButton3
        , com.google.android.material.imageview.ShapeableImageView groupAvatar
        , android.widget.Button button1
        , android.widget.TextView jid
        , androidx.recyclerview.widget.RecyclerView media
        , androidx.cardview.widget.CardView mediaWrapper
        , android.widget.TextView textView2
        , android.widget.LinearLayout linearLayout1
        , com.belvivan.punkpandaapp.ui.widget.EmojiWrapperEditText emojiWrapperEditText1
        , com.belvivan.punkpandaapp.ui.widget.EmojiWrapperEditText emojiWrapperEditText2
        , android.widget.LinearLayout linearLayout2
        , android.widget.TextView textView3
        , android.widget.TableLayout tableLayout1
        , android.widget.LinearLayout linearLayout3
        , android.widget.TextView textView4
        , android.widget.RelativeLayout relativeLayout1
        , android.widget.TextView textView5
        , android.widget.TextView textView6
        , android.widget.TextView textView7
        , android.widget.TextView textView8
        , android.widget.TextView name
        , android.widget.TextView textView9
        , android.widget.ImageButton imageButton4
        , android.widget.TextView textView10
        , android.widget.Button showMedia
        , android.widget.Button button2
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.recyclerview.widget.RecyclerView recyclerView1
        , androidx.cardview.widget.CardView cardView1
        , com.google.android.material.imageview.ShapeableImageView yourPhoto
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout1 = appBarLayout1;
        this.space1 = space1;
        this.imageButton1 = imageButton1;
        this.textView1 = textView1;
        this.imageButton2 = imageButton2;
        this.imageButton3 = imageButton3;
        this.groupAvatar = groupAvatar;
        this.button1 = button1;
        this.jid = jid;
        this.media = media;
        this.mediaWrapper = mediaWrapper;
        this.textView2 = textView2;
        this.linearLayout1 = linearLayout1;
        this.emojiWrapperEditText1 = emojiWrapperEditText1;
        this.emojiWrapperEditText2 = emojiWrapperEditText2;
        this.linearLayout2 = linearLayout2;
        this.textView3 = textView3;
        this.tableLayout1 = tableLayout1;
        this.linearLayout3 = linearLayout3;
        this.textView4 = textView4;
        this.relativeLayout1 = relativeLayout1;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.name = name;
        this.textView9 = textView9;
        this.imageButton4 = imageButton4;
        this.textView10 = textView10;
        this.showMedia = showMedia;
        this.button2 = button2;
        this.toolbar = toolbar;
        this.recyclerView1 = recyclerView1;
        this.cardView1 = cardView1;
        // After this last assignment every field holds the view passed in; the class keeps no
        // other state.
        this.yourPhoto = yourPhoto;
    }
}
