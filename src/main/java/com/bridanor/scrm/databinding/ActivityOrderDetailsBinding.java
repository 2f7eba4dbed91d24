/*
 * Wraps the view tree of the activity_order_details layout in an object exposing forty required
 * child views as public fields. These are two TextViews under btn_ ids, seven LinearLayouts, a
 * TitleBar and thirty more TextViews. Both inflate overloads end in bind, which looks up every id
 * in a fixed order and throws a NullPointerException naming the first one with no view. Otherwise
 * bind passes all forty views to the private constructor. That constructor is reachable only from
 * bind, so every public field of a returned instance refers to a view actually found under the
 * root.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

/**
 * 订单详情
 * */
@SuppressWarnings("all")
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as R.id.btn_left, since the id keeps underscores while the field is camel case. The
   * field is a TextView, so a Button in the layout still satisfies the assignment, as Button
   * extends TextView.
   */
  @NonNull
  public final TextView btnLeft;

  /**
   * Found under R.id.btn_right right after btnLeft. These two are checked first, so a layout
   * missing them fails before any other id is tried.
   */
  @NonNull
  public final TextView btnRight;

  /**
   * layoutIfStair and tvIfStair are separate lookups under their own ids. bind does not check that
   * one sits inside the other, only that each exists somewhere under the root.
   */
  @NonNull
  public final LinearLayout layoutIfStair;

  /**
   * Same arrangement as layoutIfStair: this container and tvSellShop are found independently of
   * each other.
   */
  @NonNull
  public final LinearLayout layoutSellShop;

  /**
   * Note the casing: this field and its id use Vin, while tvVIN and tvNewVIN use VIN. The ids must
   * match the layout exactly or the lookup returns null.
   */
  @NonNull
  public final LinearLayout layoutVin;

  @NonNull
  public final LinearLayout llAlreadyTakeCar;

  /**
   * The id name llButtons also appears in ActivityNewTestDriveBinding. Lookups are scoped to this
   * root, so the shared name does not mix views from the two layouts.
   */
  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCancelCar;

  /**
   * Bound as a LinearLayout like the other containers. Changing its layout tag to a class that is
   * not a LinearLayout makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llItems;

  /**
   * TitleBar comes from com.bhm.sdk.bhmlibrary and is assigned through the same generic
   * findViewById cast as the platform widgets.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * 实际取消时间
   */
  @NonNull
  public final TextView tvActualCancelTime;

  /**
   * 区域信息
   */
  @NonNull
  public final TextView tvAddress;

  /**
   * 顾问
   */
  @NonNull
  public final TextView tvAdvisor;

  /**
   * 购买方式
   */
  @NonNull
  public final TextView tvBuyType;

  /**
   * 取消交车顾问姓名
   */
  @NonNull
  public final TextView tvCancelConsultantName;

  /**
   * 取消原因
   */
  @NonNull
  public final TextView tvCancelReason;

  /**
   * 取消交车时间
   */
  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvCar;

  /**
   * Easy to confuse with tvCancelConsultantName. Both are TextViews and sit four places apart in
   * the constructor, so an argument mix-up there compiles silently.
   */
  @NonNull
  public final TextView tvConsultantName;

  /**
   * 订单创建时间
   */
  @NonNull
  public final TextView tvCreateTime;

  /**
   * 客户姓名
   */
  @NonNull
  public final TextView tvCustomerName;

  /**
   * 操作交车时间
   */
  @NonNull
  public final TextView tvHandleTakeCarTime;

  /**
   * 身份证/营业证号码
   */
  @NonNull
  public final TextView tvIdNumber;

  /**
   * 身份证/营业证
   */
  @NonNull
  public final TextView tvIdNumberTips;

  /**
   * 身份类别
   */
  @NonNull
  public final TextView tvIdType;

  /**
   * 身份类别
   */
  @NonNull
  public final TextView tvIdTypeTips;

  /**
   * 是否需要上楼
   */
  @NonNull
  public final TextView tvIfStair;

  /**
   * 车内色
   */
  @NonNull
  public final TextView tvInSideColor;

  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvLicense;

  /**
   * 姓名
   */
  @NonNull
  public final TextView tvName;

  /**
   * Separate from tvVIN, with its own id R.id.tvNewVIN; both must be present for bind to succeed.
   */
  @NonNull
  public final TextView tvNewVIN;

  /**
   * 订单号
   */
  @NonNull
  public final TextView tvOrderNumber;

  /**
   * 车外色
   */
  @NonNull
  public final TextView tvOutSideColor;

  /**
   * 手机号码
   */
  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSellShop;

  @NonNull
  public final TextView tvStatus;

  /**
   * Distinct from tvHandleTakeCarTime; each has its own id and its own lookup.
   */
  @NonNull
  public final TextView tvTakeCarTime;

  /**
   * 车架号
   */
  @NonNull
  public final TextView tvVIN;

  /**
   * Forty-one positional parameters, thirty-two of them TextViews. Their order must match the call
   * in bind, because swapping two TextView arguments compiles and silently shows data in the wrong
   * view.
   */
  private ActivityOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull LinearLayout layoutIfStair,
      @NonNull LinearLayout layoutSellShop, @NonNull LinearLayout layoutVin,
      @NonNull LinearLayout llAlreadyTakeCar, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llCancelCar, @NonNull LinearLayout llItems, @NonNull TitleBar titleBar,
      @NonNull TextView tvActualCancelTime, @NonNull TextView tvAddress, @NonNull TextView tvAdvisor,
      @NonNull TextView tvBuyType, @NonNull TextView tvCancelConsultantName,
      @NonNull TextView tvCancelReason, @NonNull TextView tvCancelTime, @NonNull TextView tvCar,
      @NonNull TextView tvConsultantName, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCustomerName, @NonNull TextView tvHandleTakeCarTime,
      @NonNull TextView tvIdNumber, @NonNull TextView tvIdNumberTips, @NonNull TextView tvIdType,
      @NonNull TextView tvIdTypeTips, @NonNull TextView tvIfStair, @NonNull TextView tvInSideColor,
      @NonNull TextView tvInsurance, @NonNull TextView tvLicense, @NonNull TextView tvName,
      @NonNull TextView tvNewVIN, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOutSideColor, @NonNull TextView tvPhone, @NonNull TextView tvPrice,
      @NonNull TextView tvSellShop, @NonNull TextView tvStatus, @NonNull TextView tvTakeCarTime,
      @NonNull TextView tvVIN) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.layoutIfStair = layoutIfStair;
    this.layoutSellShop = layoutSellShop;
    this.layoutVin = layoutVin;
    this.llAlreadyTakeCar = llAlreadyTakeCar;
    this.llButtons = llButtons;
    this.llCancelCar = llCancelCar;
    this.llItems = llItems;
    this.titleBar = titleBar;
    this.tvActualCancelTime = tvActualCancelTime;
    this.tvAddress = tvAddress;
    this.tvAdvisor = tvAdvisor;
    this.tvBuyType = tvBuyType;
    this.tvCancelConsultantName = tvCancelConsultantName;
    this.tvCancelReason = tvCancelReason;
    this.tvCancelTime = tvCancelTime;
    this.tvCar = tvCar;
    this.tvConsultantName = tvConsultantName;
    this.tvCreateTime = tvCreateTime;
    this.tvCustomerName = tvCustomerName;
    this.tvHandleTakeCarTime = tvHandleTakeCarTime;
    this.tvIdNumber = tvIdNumber;
    this.tvIdNumberTips = tvIdNumberTips;
    this.tvIdType = tvIdType;
    this.tvIdTypeTips = tvIdTypeTips;
    this.tvIfStair = tvIfStair;
    this.tvInSideColor = tvInSideColor;
    this.tvInsurance = tvInsurance;
    this.tvLicense = tvLicense;
    this.tvName = tvName;
    this.tvNewVIN = tvNewVIN;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOutSideColor = tvOutSideColor;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvSellShop = tvSellShop;
    this.tvStatus = tvStatus;
    this.tvTakeCarTime = tvTakeCarTime;
    this.tvVIN = tvVIN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, which inflate created from the layout resource.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent the inflater cannot build layout params for the root,
    // so its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs; parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and reports its id.
    int id;
    // id is set before each lookup, so at a break it names the failing view. Lookups follow the
    // constructor's order: a layout lacking tvCar (18th) and tvVIN (40th) reports tvCar only, and
    // no id after the first failure is searched.
    missingId: {
      id = R.id.btn_left;
      // findViewById searches the root and its descendants and returns null for an absent id. The
      // generic result is cast to TextView on assignment, so a non-TextView under this id throws
      // ClassCastException before the null check.
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.layoutIfStair;
      LinearLayout layoutIfStair = rootView.findViewById(id);
      if (layoutIfStair == null) {
        break missingId;
      }

      id = R.id.layoutSellShop;
      LinearLayout layoutSellShop = rootView.findViewById(id);
      if (layoutSellShop == null) {
        break missingId;
      }

      id = R.id.layoutVin;
      LinearLayout layoutVin = rootView.findViewById(id);
      if (layoutVin == null) {
        break missingId;
      }

      id = R.id.llAlreadyTakeCar;
      LinearLayout llAlreadyTakeCar = rootView.findViewById(id);
      if (llAlreadyTakeCar == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llCancelCar;
      LinearLayout llCancelCar = rootView.findViewById(id);
      if (llCancelCar == null) {
        break missingId;
      }

      id = R.id.llItems;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvActualCancelTime;
      TextView tvActualCancelTime = rootView.findViewById(id);
      if (tvActualCancelTime == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAdvisor;
      TextView tvAdvisor = rootView.findViewById(id);
      if (tvAdvisor == null) {
        break missingId;
      }

      id = R.id.tvBuyType;
      TextView tvBuyType = rootView.findViewById(id);
      if (tvBuyType == null) {
        break missingId;
      }

      id = R.id.tvCancelConsultantName;
      TextView tvCancelConsultantName = rootView.findViewById(id);
      if (tvCancelConsultantName == null) {
        break missingId;
      }

      id = R.id.tvCancelReason;
      TextView tvCancelReason = rootView.findViewById(id);
      if (tvCancelReason == null) {
        break missingId;
      }

      id = R.id.tvCancelTime;
      TextView tvCancelTime = rootView.findViewById(id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = R.id.tvCar;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvConsultantName;
      TextView tvConsultantName = rootView.findViewById(id);
      if (tvConsultantName == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvHandleTakeCarTime;
      TextView tvHandleTakeCarTime = rootView.findViewById(id);
      if (tvHandleTakeCarTime == null) {
        break missingId;
      }

      id = R.id.tvIdNumber;
      TextView tvIdNumber = rootView.findViewById(id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tvIdNumberTips;
      TextView tvIdNumberTips = rootView.findViewById(id);
      if (tvIdNumberTips == null) {
        break missingId;
      }

      id = R.id.tvIdType;
      TextView tvIdType = rootView.findViewById(id);
      if (tvIdType == null) {
        break missingId;
      }

      id = R.id.tvIdTypeTips;
      TextView tvIdTypeTips = rootView.findViewById(id);
      if (tvIdTypeTips == null) {
        break missingId;
      }

      id = R.id.tvIfStair;
      TextView tvIfStair = rootView.findViewById(id);
      if (tvIfStair == null) {
        break missingId;
      }

      id = R.id.tvInSideColor;
      TextView tvInSideColor = rootView.findViewById(id);
      if (tvInSideColor == null) {
        break missingId;
      }

      id = R.id.tvInsurance;
      TextView tvInsurance = rootView.findViewById(id);
      if (tvInsurance == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      TextView tvLicense = rootView.findViewById(id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNewVIN;
      TextView tvNewVIN = rootView.findViewById(id);
      if (tvNewVIN == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOutSideColor;
      TextView tvOutSideColor = rootView.findViewById(id);
      if (tvOutSideColor == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSellShop;
      TextView tvSellShop = rootView.findViewById(id);
      if (tvSellShop == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTakeCarTime;
      TextView tvTakeCarTime = rootView.findViewById(id);
      if (tvTakeCarTime == null) {
        break missingId;
      }

      id = R.id.tvVIN;
      TextView tvVIN = rootView.findViewById(id);
      if (tvVIN == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException only here, after all forty lookups have passed.
      return new ActivityOrderDetailsBinding((LinearLayout) rootView, btnLeft, btnRight,
          layoutIfStair, layoutSellShop, layoutVin, llAlreadyTakeCar, llButtons, llCancelCar,
          llItems, titleBar, tvActualCancelTime, tvAddress, tvAdvisor, tvBuyType,
          tvCancelConsultantName, tvCancelReason, tvCancelTime, tvCar, tvConsultantName,
          tvCreateTime, tvCustomerName, tvHandleTakeCarTime, tvIdNumber, tvIdNumberTips, tvIdType,
          tvIdTypeTips, tvIfStair, tvInSideColor, tvInsurance, tvLicense, tvName, tvNewVIN,
          tvOrderNumber, tvOutSideColor, tvPhone, tvPrice, tvSellShop, tvStatus, tvTakeCarTime,
          tvVIN);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing tvVIN produces "Missing required view with ID: " followed by a name ending in
    // ":id/tvVIN".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
