/*
 * String constants grouped into nested holder classes whose names tie them to result pages.
 * IntentKey and every nested holder is a final class with a private constructor and a single
 * static INSTANCE created when the class initializes. The String fields are compile-time
 * constants, so reading one from another class does not trigger that initialization.
 */
package com.nio.paymentsdk;

import org.jetbrains.annotations.NotNull;

public final class IntentKey {

  @NotNull
  public static final String PAY_RESULT = "payResult";

  @NotNull
  public static final String PAY_RESULT_STATUS_CODE = "payResultStatusCode";

  @NotNull
  public static final String FINISH = "finish";

  @NotNull
  public static final String CANCEL = "cancel";

  /**
   * Same text "failed" as TransferResultPage.FAILED.
   */
  @NotNull
  public static final String FAILED = "failed";

  @NotNull
  public static final IntentKey INSTANCE;

  private IntentKey() {
  }

  static {
    IntentKey instance = new IntentKey();
    INSTANCE = instance;
  }

  public static final class PayResultPage {

    @NotNull
    public static final String RESULT_KEY_PAY_RESULT_PAGE = "RESULT_KEY_PAY_RESULT_PAGE";

    /**
     * Same text "back" as TransferResultPage.BACK, so this value alone does not show which page
     * sent it.
     */
    @NotNull
    public static final String BACK = "back";

    @NotNull
    public static final String LEFT_BTN_CLICKED = "leftBtnClicked";

    @NotNull
    public static final String RIGHT_BTN_CLICKED = "rightBtnClicked";

    @NotNull
    public static final PayResultPage INSTANCE = new PayResultPage();

    private PayResultPage() {
    }
  }

  public static final class TransferResultPage {

    @NotNull
    public static final String TRANSFER_RESULT_STATUS_CODE = "transferResultStatusCode";

    @NotNull
    public static final String BACK = "back";

    @NotNull
    public static final String SUCCESS = "success";

    @NotNull
    public static final String FAILED = "failed";

    @NotNull
    public static final TransferResultPage INSTANCE = new TransferResultPage();

    private TransferResultPage() {
    }
  }

  /**
   * Kotlin-deprecated in favor of PayResultPage. Its key texts differ from PayResultPage's, so
   * moving a caller over means changing the keys it reads, not just the class name.
   */
  @kotlin.Deprecated(message = "PayResultPage替换")
  public static final class PaySuccessPage {

    @NotNull
    public static final String KEY_PAY_SUCCESS_PAGE_RESULT = "KEY_PAY_SUCCESS_PAGE_RESULT";
    @NotNull
    public static final PaySuccessPage INSTANCE;
    @NotNull
    public static final String PAY_SUCCESS_PAGE_RESULT_BACK = "PAY_SUCCESS_PAGE_RESULT_BACK";
    @NotNull
    public static final String AMOUNT = "amount";
    @NotNull
    public static final String SUCCESS_TIPS = "success_tips";
    @NotNull
    public static final String PAY_SUCCESS_PAGE_RESULT_VIEW_ORDER = "PAY_SUCCESS_PAGE_RESULT_VIEW_ORDER";

    private PaySuccessPage() {
    }

    static {
      PaySuccessPage instance = new PaySuccessPage();
      INSTANCE = instance;
    }
  }


  /**
   * Also deprecated in favor of PayResultPage; FAILED_REASON has no counterpart there.
   */
  @kotlin.Deprecated(message = "PayResultPage替换")
  public static final class PayFailedPage {

    @NotNull
    public static final String KEY_PAY_FAILED_PAGE_RESULT = "KEY_PAY_FAILED_PAGE_RESULT";
    @NotNull
    public static final PayFailedPage INSTANCE;
    @NotNull
    public static final String PAY_FAILED_PAGE_RESULT_BACK = "PAY_FAILED_PAGE_RESULT_BACK";
    @NotNull
    public static final String PAY_FAILED_PAGE_RESULT_VIEW_ORDER = "PAY_FAILED_PAGE_RESULT_VIEW_ORDER";
    @NotNull
    public static final String PAY_FAILED_PAGE_RESULT_REPAY = "PAY_FAILED_PAGE_RESULT_REPAY";

    @NotNull
    public static final String FAILED_REASON = "failed_reason";

    private PayFailedPage() {
    }

    static {
      PayFailedPage instance = new PayFailedPage();
      INSTANCE = instance;
    }
  }
}
