/*
 * Abstract typed view of a call-log row layout: each public final field holds one view of a row.
 * The fields are fixed by the protected constructor, which a concrete subclass calls with the
 * views it has found.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemCallLogBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView civCallerPhoto;

  @NonNull
  public final ConstraintLayout clFG;

  @NonNull
  public final RelativeLayout deleteTask;

  /**
   * Guidelines are constraint helpers with no drawn content; guideline66 is another one.
   */
  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView ivCallType;

  @NonNull
  public final ImageView ivCallerIsOnline;

  @NonNull
  public final AppCompatTextView messageDateLabel;

  @NonNull
  public final ConstraintLayout rootCL;

  @NonNull
  public final LinearLayout rowBG;

  @NonNull
  public final AppCompatTextView tvCallType;

  @NonNull
  public final AppCompatTextView tvCallerName;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final View view11;

  /**
   * Views are taken in order sorted by field name and stored unchanged. A subclass must pass them
   * in this order, since several parameters share a type and a swap would still compile.
   */
  protected ItemCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView civCallerPhoto, ConstraintLayout clFG, RelativeLayout deleteTask,
      Guideline guideline23, Guideline guideline66, ImageView imgDelete, ImageView ivCallType,
      ImageView ivCallerIsOnline, AppCompatTextView messageDateLabel, ConstraintLayout rootCL,
      LinearLayout rowBG, AppCompatTextView tvCallType, AppCompatTextView tvCallerName,
      AppCompatTextView tvDate, View view11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civCallerPhoto = civCallerPhoto;
    this.clFG = clFG;
    this.deleteTask = deleteTask;
    this.guideline23 = guideline23;
    this.guideline66 = guideline66;
    this.imgDelete = imgDelete;
    this.ivCallType = ivCallType;
    this.ivCallerIsOnline = ivCallerIsOnline;
    this.messageDateLabel = messageDateLabel;
    this.rootCL = rootCL;
    this.rowBG = rowBG;
    this.tvCallType = tvCallType;
    this.tvCallerName = tvCallerName;
    this.tvDate = tvDate;
    this.view11 = view11;
  }
}
