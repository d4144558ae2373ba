/*
 * Holds the home screen's views as final typed fields: the URL input, the download and stop
 * buttons, the progress bar with its waiting text, and the quality options row with a radio group
 * and buttons for 360, 480 and 720. The layout has no includes, so every field is a plain view.
 * inflate builds fragment_home detached, with the default binding component, and a subclass
 * constructor supplies each view once.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralenor.tiktokdownload.R;

@SuppressWarnings("unused")
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final EditText inputURl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout qualityOptionsView;

  @NonNull
  public final RadioButton radioButton360;

  @NonNull
  public final RadioButton radioButton480;

  @NonNull
  public final RadioButton radioButton720;

  @NonNull
  public final RadioGroup radioGroupLay;

  @NonNull
  public final Button stopDownloadBtn;

  @NonNull
  public final TextView waitTxt;

  /**
   * Parameters follow alphabetical field order, not layout order. Several share a type, such as
   * the three radio buttons and the two buttons, so a wrong position would still compile but bind
   * the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button downloadBtn, EditText inputURl, ProgressBar progressBar, LinearLayout
      qualityOptionsView, RadioButton radioButton360, RadioButton radioButton480, RadioButton
      radioButton720, RadioGroup radioGroupLay, Button stopDownloadBtn, TextView waitTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBtn = downloadBtn;
    this.inputURl = inputURl;
    this.progressBar = progressBar;
    this.qualityOptionsView = qualityOptionsView;
    this.radioButton360 = radioButton360;
    this.radioButton480 = radioButton480;
    this.radioButton720 = radioButton720;
    this.radioGroupLay = radioGroupLay;
    this.stopDownloadBtn = stopDownloadBtn;
    this.waitTxt = waitTxt;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, DataBindingUtil.getDefaultComponent());
  }
}
