/*
 * Loads a customer's delivery addresses and partner contact data, lets the user edit e-mail,
 * mobile and WhatsApp contacts for one address at a time, and sends the active tab's contacts to
 * the server. onCreate starts a chain: getUserAddress fills the header and the address lists, then
 * calls getPartnerData, which builds uiList and binds two spinners through setupAddressData. The
 * spinners mirror each other's position, and every selection fills the form through updateDataUI.
 * The update button runs validateCurrentData for the tab stored in activeTab, then saveData and
 * savePartnerData. A confirmed update reloads the whole chain from getUserAddress.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.custom.DeliverySequenceSorter;
import com.tellazo.whatsup.common.custom.MultilineSpinnerAdapter;
import com.tellazo.whatsup.common.custom.PartnerDataSorter;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.ValidationUtils;
import com.tellazo.whatsup.redwhatsup.preorder.helper.DeliverySequenceServiceManager;
import com.tellazo.whatsup.redwhatsup.preorder.model.DeliveryAddressItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.DeliveryAddressResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.helper.PartnerContactServiceManager;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataItem;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataUpdateRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataUpdateResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerUpdateData;
import com.tellazo.whatsup.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PartnerContactUpdate extends BaseActivity
{
    /**
     * Modes for saveData: only UPDATE sends the edited item to the server; any other mode just
     * writes the form into the selected uiList entry and logs.
     */
    private static final int VALIDATE = 1;
    private static final int SAVE = 2;
    private static final int UPDATE = 3;

    LinearLayout llContentEmail, llContentMobile, llContentWhatsapp;
    AppCompatEditText edtEm1, edtEm2, edtEm3, edtEm4, edtEm5;
    AppCompatEditText edtMb1, edtMb2, edtMb3;
    AppCompatEditText edtWa1, edtWa2, edtWa3;
    AppCompatImageView ivEm1, ivEm2, ivEm3, ivEm4, ivEm5;
    AppCompatImageView ivMb1, ivMb2, ivMb3;
    AppCompatImageView ivWa1, ivWa2, ivWa3;
    RelativeLayout rlTabEmail, rlTabMobile, rlTabWhatsapp;
    RelativeLayout rlMb1, rlMb2, rlMb3, rlWa1, rlWa2, rlWa3;
    AppCompatButton btnMbAdd, btnWaAdd, btnUpdate;
    View tabUL1, tabUL2, tabUL3;
    AppCompatTextView tvCode, tvCustomer, tvAddrCode, tvAddr;
    AppCompatSpinner spnAddr, spnAddrCode;

    /**
     * Tab whose fields the update button validates and saves. It starts at EMAIL and is changed
     * only by switchTab.
     */
    TAB_FLAG activeTab;

    Context context;
    CommonUtils commonUtils;
    /**
     * Customer code from the "CustomerCode" intent extra, or "" when there are no extras. It is
     * the customer in both read requests and the sold-to party in the update request.
     */
    String userId;

    PartnerDataUpdateRequest  updateRequest;

    /**
     * Address list from the last successful address response. processAddresses removes one entry
     * from it and sorts it in place.
     */
    List<DeliveryAddressItem> daList;

    /**
     * originalList is the server's partner list after sorting. uiList holds a new PartnerDataItem
     * built from each entry, in the same order, and is what the form reads and edits. uiList is
     * indexed by the same spinner position as addrCodes and addrList.
     */
    ArrayList<PartnerDataItem> originalList, uiList, updatedList;
    /**
     * Parallel lists built by processAddresses: one trimmed delivery sequence and one joined
     * address line per address, in the same order. One spinner position therefore indexes both
     * lists.
     */
    ArrayList<String> addrCodes, addrList;
    ArrayList<PartnerDataItem> emailList, mobileList, whatsappList;

    /**
     * Views must be bound and listeners set before getUserAddress starts, because its callbacks
     * write straight into these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_contact_update);

        toolbar("Partner Contact Update");

        activeTab = TAB_FLAG.EMAIL;
        context = PartnerContactUpdate.this;
        commonUtils = new CommonUtils(context);

        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            // The "" default also covers extras that exist but lack this key.
            userId = extras.getString("CustomerCode","");
        } else {
            userId = "";
        }

        setInitViews();
        setUiEvents();
        getUserAddress();

    }


    /**
     * Binds every view field. It must run before setUiEvents and before any service callback,
     * since both dereference these fields without null checks.
     */
    private void setInitViews()
    {
        spnAddr = findViewById(R.id.spn_addr);
        spnAddrCode = findViewById(R.id.spn_addr_code);
        tvCode = findViewById(R.id.tv_customer_code);
        tvCustomer = findViewById(R.id.tv_customer_name);
        tvAddrCode = findViewById(R.id.tv_addr_code);
        tvAddr = findViewById(R.id.tv_address);
        rlTabEmail = findViewById(R.id.rl_tab_email);
        rlTabMobile = findViewById(R.id.rl_tab_mobile);
        rlTabWhatsapp = findViewById(R.id.rl_tab_whatsapp);
        tabUL1 = findViewById(R.id.tab1_underline);
        tabUL2 = findViewById(R.id.tab2_underline);
        tabUL3 = findViewById(R.id.tab3_underline);
        llContentEmail = findViewById(R.id.email_view);
        llContentMobile = findViewById(R.id.mobile_view);
        llContentWhatsapp = findViewById(R.id.whatsapp_view);
        edtEm1 = findViewById(R.id.edt_ship1_email);
        edtEm2 = findViewById(R.id.edt_ship2_email);
        edtEm3 = findViewById(R.id.edt_user_email);
        edtEm4 = findViewById(R.id.edt_comm_email);
        edtEm5 = findViewById(R.id.edt_mrkt_email);
        edtMb1 = findViewById(R.id.edt_mobile1);
        edtMb2 = findViewById(R.id.edt_mobile2);
        edtMb3 = findViewById(R.id.edt_mobile3);
        edtWa1 = findViewById(R.id.edt_w_mobile1);
        edtWa2 = findViewById(R.id.edt_w_mobile2);
        edtWa3 = findViewById(R.id.edt_w_mobile3);
        ivMb1 = findViewById(R.id.iv_clear_mobile1);
        ivMb2 = findViewById(R.id.iv_clear_mobile2);
        ivMb3 = findViewById(R.id.iv_clear_mobile3);
        ivWa1 = findViewById(R.id.iv_clear_w_mobile1);
        ivWa2 = findViewById(R.id.iv_clear_w_mobile2);
        ivWa3 = findViewById(R.id.iv_clear_w_mobile3);
        ivEm1 = findViewById(R.id.iv_clear_ship_1);
        ivEm2 = findViewById(R.id.iv_clear_ship_2);
        ivEm3 = findViewById(R.id.iv_clear_user_email);
        ivEm4 = findViewById(R.id.iv_clear_comm_email);
        ivEm5 = findViewById(R.id.iv_clear_mrkt_email);
        rlMb1 = findViewById(R.id.rl_ph1);
        rlMb2 = findViewById(R.id.rl_ph2);
        rlMb3 = findViewById(R.id.rl_ph3);
        rlWa1 = findViewById(R.id.rl_wa1);
        rlWa2 = findViewById(R.id.rl_wa2);
        rlWa3 = findViewById(R.id.rl_wa3);
        btnMbAdd = findViewById(R.id.btn_mb_add_row);
        btnWaAdd = findViewById(R.id.btn_wa_add_row);
        btnUpdate = findViewById(R.id.btn_update);
    }

    private void setUiEvents()
    {
        // Each tab header only switches the visible panel and records the active tab. No data is
        // saved on switch.
        rlTabEmail.setOnClickListener((view)-> switchTab(TAB_FLAG.EMAIL));
        rlTabMobile.setOnClickListener((view)-> switchTab(TAB_FLAG.MOBILE));
        rlTabWhatsapp.setOnClickListener((view)-> switchTab(TAB_FLAG.WHATSAPP));

        // E-mail clear icons only blank their own field; e-mail rows are never hidden.
        ivEm1.setOnClickListener((view)-> clearEmailInput(ICF.EM1));
        ivEm2.setOnClickListener((view)-> clearEmailInput(ICF.EM2));
        ivEm3.setOnClickListener((view)-> clearEmailInput(ICF.EM3));
        ivEm4.setOnClickListener((view)-> clearEmailInput(ICF.EM4));
        ivEm5.setOnClickListener((view)-> clearEmailInput(ICF.EM5));

        // Mobile and WhatsApp clear icons go through clearMobileInput, which shifts lower rows up
        // rather than just blanking the tapped row.
        ivMb1.setOnClickListener((view)-> clearMobileInput(ICF.MB1));
        ivMb2.setOnClickListener((view)-> clearMobileInput(ICF.MB2));
        ivMb3.setOnClickListener((view)-> clearMobileInput(ICF.MB3));

        ivWa1.setOnClickListener((view)-> clearMobileInput(ICF.WA1));
        ivWa2.setOnClickListener((view)-> clearMobileInput(ICF.WA2));
        ivWa3.setOnClickListener((view)-> clearMobileInput(ICF.WA3));

        // Both add buttons pass their group's first-row flag only to choose the group; addRow
        // decides which row to reveal.
        btnMbAdd.setOnClickListener((view)-> addRow(ICF.MB1));
        btnWaAdd.setOnClickListener((view)-> addRow(ICF.WA1));
        // The lambda reads the activeTab field at click time, so it follows whatever tab switchTab
        // last selected.
        btnUpdate.setOnClickListener((view)-> validateCurrentData(activeTab, UPDATE));

    }


    /**
     * Validates the fields of one tab and, if they pass, hands off to saveData. The e-mail branch
     * forwards the caller's mode, while the mobile and WhatsApp branches call saveData with UPDATE
     * directly. A rejected field stops the method with nothing saved.
     */
    private void validateCurrentData(TAB_FLAG activeTab, int mode)
    {
        if (activeTab == TAB_FLAG.EMAIL)
        {
            // The five e-mails are checked in order 1 to 5, and the first rejected one ends the
            // chain, so later fields are not examined.
            if (ValidationUtils.isValidEmail(String.valueOf(edtEm1.getText())))
            {
                if (ValidationUtils.isValidEmail(String.valueOf(edtEm2.getText())))
                {
                    if (ValidationUtils.isValidEmail(String.valueOf(edtEm3.getText())))
                    {
                        if (ValidationUtils.isValidEmail(String.valueOf(edtEm4.getText())))
                        {
                            if (ValidationUtils.isValidEmail(String.valueOf(edtEm5.getText())))
                            {
                                saveData(activeTab, mode);
                            } else
                            {
                                // If isValidEmail rejects a field that is blank after trimming, no
                                // toast is shown, but the chain still stops and nothing is saved.
                                if (edtEm5.getText().toString().trim().length() > 0)
                                    shortToast(context, "Invalid Marketing Campaign / New Offers Email");
                            }
                        } else
                        {
                            if (edtEm4.getText().toString().trim().length() > 0)
                                shortToast(context, "Invalid Important / Digital Communication Email");
                        }
                    } else
                    {
                        if (edtEm3.getText().toString().trim().length() > 0)
                            shortToast(context, "Invalid Proprietor / MD / Owner Email");
                    }
                } else
                {
                    if (edtEm2.getText().toString().trim().length() > 0)
                        shortToast(context, "Invalid Delivery Shipment Email 2");
                }

            } else
            {
                if (edtEm1.getText().toString().trim().length() > 0)
                    shortToast(context, "Invalid Delivery Shipment Email 1");
            }
        } else if (activeTab == TAB_FLAG.MOBILE)
        {
            // Three passes run over rows 1, 2 and 3. isValidMobile code 1 aborts with a toast.
            // Code 2 lets the row be filled from a lower row with code 0, or removed. Example with
            // all rows visible, codes 2, 0, 2: this pass copies row 2 into row 1, and
            // clearMobileInput(MB2) moves row 3 into row 2 and hides row 3. The next pass sees row
            // 2 with code 2 and no row 3, and clears MB2, leaving only row 1.
            if (rlMb1.getVisibility() == View.VISIBLE)
            {
                int code = ValidationUtils.isValidMobile(String.valueOf(edtMb1.getText()));
                if (code == 1)
                {
                    shortToast(context, "Primary Mobile is not valid!!");
                    // Returning here leaves any row shifts already made by earlier passes on
                    // screen, but nothing is saved.
                    return;
                } else if (code == 2)
                {
                    if (rlMb2.getVisibility() == View.VISIBLE)
                    {
                        int code2 = ValidationUtils.isValidMobile(String.valueOf(edtMb2.getText()));
                        if (code2 == 0)
                        {
                            // Row 2's value fills row 1, and clearing MB2 then pulls row 3 (if
                            // shown) up into row 2 so no gap is left.
                            edtMb1.setText(edtMb2.getText());
                            clearMobileInput(ICF.MB2);
                        } else if (code2 == 2)
                        {
                            if (rlMb3.getVisibility() == View.VISIBLE)
                            {
                                int code3 = ValidationUtils.isValidMobile(String.valueOf(edtMb3.getText()));
                                if (code3 == 0)
                                {
                                    edtMb1.setText(edtMb3.getText());
                                    clearMobileInput(ICF.MB2);
                                    clearMobileInput(ICF.MB2);
                                }
                            }
                        }
                    }
                }
            }

            // Runs on the rows as left by the first pass, so a row 2 that was shifted up is
            // validated again here.
            if (rlMb2.getVisibility() == View.VISIBLE)
            {
                int code = ValidationUtils.isValidMobile(String.valueOf(edtMb2.getText()));
                if (code == 1)
                {
                    shortToast(context, "Second Mobile is not valid!!");
                    return;
                } else if (code == 2)
                {
                    if (rlMb3.getVisibility() == View.VISIBLE)
                    {
                        int code2 = ValidationUtils.isValidMobile(String.valueOf(edtMb3.getText()));
                        if (code2 == 0)
                        {
                            edtMb2.setText(edtMb3.getText());
                            clearMobileInput(ICF.MB3);
                        } else if (code2 == 2)
                        {
                            // Row 3 with code 2 is removed, while row 2 stays visible with its
                            // code 2 value.
                            clearMobileInput(ICF.MB3);
                        }
                    } else
                    {
                        // Row 2 with code 2 and no row 3 below it is blanked and hidden.
                        clearMobileInput(ICF.MB2);
                    }
                }
            }

            // The last visible row with code 2 has nothing to pull up, so it is simply removed.
            if (rlMb3.getVisibility() == View.VISIBLE)
            {
                int code = ValidationUtils.isValidMobile(String.valueOf(edtMb3.getText()));
                if (code == 1)
                {
                    shortToast(context, "Third Mobile Number is not valid!!");
                    return;
                } else if (code == 2)
                {
                    clearMobileInput(ICF.MB3);
                }
            }

            // Row 1 is re-read because the passes above may have replaced its text. Code 0 or 2
            // both allow the save.
            int code = ValidationUtils.isValidMobile(String.valueOf(edtMb1.getText()));
            if (rlMb1.getVisibility() == View.VISIBLE && (code == 0 || code == 2))
            {
                saveData(TAB_FLAG.MOBILE, UPDATE);
            }
        } else if (activeTab == TAB_FLAG.WHATSAPP)
        {

            // Same three-pass shift and validation as the mobile branch, applied to the WhatsApp
            // rows and their own error messages.
            if (rlWa1.getVisibility() == View.VISIBLE)
            {
                int code = ValidationUtils.isValidMobile(String.valueOf(edtWa1.getText()));
                if (code == 1)
                {
                    shortToast(context, "Primary Whatsapp Number is not valid!!");
                    return;
                } else if (code == 2)
                {
                    if (rlWa2.getVisibility() == View.VISIBLE)
                    {
                        int code2 = ValidationUtils.isValidMobile(String .valueOf(edtWa2.getText()));
                        if (code2 == 0)
                        {
                            edtWa1.setText(edtWa2.getText());
                            clearMobileInput(ICF.WA2);
                        } else if (code2 == 2)
                        {
                            if (rlWa3.getVisibility() == View.VISIBLE)
                            {
                                int code3 = ValidationUtils.isValidMobile(String .valueOf(edtWa3.getText()));
                                if (code3 == 0)
                                {
                                    edtWa1.setText(edtWa3.getText());
                                    clearMobileInput(ICF.WA2);
                                    clearMobileInput(ICF.WA2);
                                }
                            }
                        }
                    }
                }
            }

            if (rlWa2.getVisibility() == View.VISIBLE)
            {
                int code = ValidationUtils.isValidMobile(String .valueOf(edtWa2.getText()));
                if (code == 1)
                {
                    shortToast(context, "Second Whatsapp Number is not valid!!");
                    return;
                } else if (code == 2)
                {
                    if (rlWa3.getVisibility() == View.VISIBLE)
                    {
                        int code2 = ValidationUtils.isValidMobile(String .valueOf(edtWa3.getText()));
                        if (code2 == 0)
                        {
                            edtWa2.setText(edtWa3.getText());
                            clearMobileInput(ICF.WA3);
                        } else if (code2 == 2)
                        {
                            clearMobileInput(ICF.WA3);
                        }
                    } else
                    {
                        clearMobileInput(ICF.WA2);
                    }
                }
            }

            if (rlWa3.getVisibility() == View.VISIBLE)
            {
                int code = ValidationUtils.isValidMobile(String .valueOf(edtWa3.getText()));
                if (code == 1)
                {
                    shortToast(context, "Third Whatsapp Number is not valid!!");
                    return;
                } else if (code == 2)
                {
                    clearMobileInput(ICF.WA3);
                }
            }

            // Re-reads WhatsApp row 1 after the shifts, and saves only if that row is visible and
            // returns code 0 or 2.
            int code = ValidationUtils.isValidMobile(String .valueOf(edtWa1.getText()));
            if (rlWa1.getVisibility() == View.VISIBLE && (code == 0 || code == 2))
            {
                saveData(TAB_FLAG.WHATSAPP, UPDATE);
            }
        }

    }

    /**
     * Shortcut for SAVE mode: writes the form into the selected uiList entry without any request.
     */
    private void saveData(TAB_FLAG activeTab)
    {
        saveData(activeTab, SAVE);
    }

    /**
     * Copies the active tab's fields into the uiList entry at the address spinner's position. In
     * UPDATE mode it then sends that entry with the record type "EMAIL", "PHONE" or "WHATSAPP".
     */
    private void saveData(TAB_FLAG activeTab, int mode)
    {

        // The address spinner's position is used. The code spinner is kept at the same position by
        // the two selection listeners.
        int selectedId = spnAddr.getSelectedItemPosition();

        // Guards against saving before getPartnerData has built uiList, or when the spinner
        // position has no matching item. A position of -1 (no selection) also ends here.
        if (uiList == null || selectedId < 0 || selectedId >= uiList.size())
        {
            shortToast(context, "No Data Available!!");
            return;
        }

        if (activeTab == TAB_FLAG.EMAIL)
        {
            // The entry is changed in place, so the edits stay in uiList when the user switches
            // addresses, until a reload rebuilds the list.
            PartnerDataItem partner = uiList.get(selectedId);

            partner.setEmailId1(edtEm1.getText().toString());
            partner.setEmailId2(edtEm2.getText().toString());
            partner.setEmailId3(edtEm3.getText().toString());
            partner.setEmailId4(edtEm4.getText().toString());
            partner.setEmailId5(edtEm5.getText().toString());

            if (mode == UPDATE) {
                savePartnerData(partner, "EMAIL");
            } else
            {
                //update to list only
                Log.i("dbg", "UI Update only");
            }
        } else if (activeTab == TAB_FLAG.MOBILE)
        {
            PartnerDataItem partner = uiList.get(selectedId);

            partner.setPrimaryPhone1(edtMb1.getText().toString());
            partner.setPrimaryPhone2(edtMb2.getText().toString());
            partner.setPrimaryPhone3(edtMb3.getText().toString());

            if (mode == UPDATE)
            {
                savePartnerData(partner, "PHONE");
            } else
            {
                //update to list only
                Log.i("dbg", "UI Update only");
            }
        } else
        {
            PartnerDataItem partner = uiList.get(selectedId);

            partner.setWhatsappPhone1(edtWa1.getText().toString());
            partner.setWhatsappPhone2(edtWa2.getText().toString());
            partner.setWhatsappPhone3(edtWa3.getText().toString());

            if (mode == UPDATE)
            {
                savePartnerData(partner, "WHATSAPP");
            } else
            {
                //update to list only
                Log.i("dbg", "UI Update only");
            }
        }
    }

    /**
     * Reveals one more row per tap. Example: with only row 1 shown, the first tap shows row 2; the
     * second tap shows row 3 and hides the add button, since there is no fourth row.
     */
    private void addRow(ICF flag)
    {
        if (flag == ICF.MB1)
        {
            if (rlMb2.getVisibility() == View.VISIBLE)
            {
                rlMb3.setVisibility(View.VISIBLE);
                btnMbAdd.setVisibility(View.GONE);
            } else
            {
                rlMb2.setVisibility(View.VISIBLE);
            }

        } else if (flag == ICF.WA1)
        {
            if (rlWa2.getVisibility() == View.VISIBLE)
            {
                rlWa3.setVisibility(View.VISIBLE);
                btnWaAdd.setVisibility(View.GONE);
            } else
            {
                rlWa2.setVisibility(View.VISIBLE);
            }
        } else
        {
            Log.i("dbg", "Add Row Flag failed.");
        }
    }

    /**
     * Blanks one e-mail field selected by its flag. Any other flag is only logged.
     */
    private void clearEmailInput(ICF flag)
    {
        if (flag == ICF.EM1)
        {
            edtEm1.setText("");
        } else if (flag == ICF.EM2)
        {
            edtEm2.setText("");
        } else if (flag == ICF.EM3)
        {
            edtEm3.setText("");
        } else if (flag == ICF.EM4)
        {
            edtEm4.setText("");
        } else if (flag == ICF.EM5)
        {
            edtEm5.setText("");
        } else
        {
            Log.i("dbg", "Clear Email Flag mismatch.");
        }
    }

    /**
     * Removes one contact row by shifting the text of the rows below it up and hiding the last
     * visible row. Row 1 is never hidden. Example for MB1 with rows A, B, C visible: row 1 becomes
     * B, row 2 becomes C, and row 3 is blanked and hidden. With only A and B visible, row 1
     * becomes B and row 2 is blanked and hidden.
     */
    private void clearMobileInput(ICF flag)
    {
        if (flag == ICF.MB1)
        {

            // Row 1 takes row 2's text only when row 2 is shown; otherwise row 1 is just blanked.
            if (rlMb2.getVisibility() == View.VISIBLE)
            {
                edtMb1.setText(edtMb2.getText());
            } else
            {
                edtMb1.setText("");
            }

            if (rlMb3.getVisibility() == View.VISIBLE)
            {
                edtMb2.setText(edtMb3.getText());
                edtMb3.setText("");
                rlMb3.setVisibility(View.GONE);
            } else
            {
                edtMb3.setText("");
                edtMb2.setText("");
                rlMb2.setVisibility(View.GONE);
            }

            // After any removal fewer than three rows remain, so adding a row is possible again.
            btnMbAdd.setVisibility(View.VISIBLE);

        } else if (flag == ICF.MB2)
        {
            // Row 3's text moves into row 2 if row 3 is shown; otherwise row 2 itself is blanked
            // and hidden.
            if (rlMb3.getVisibility() == View.VISIBLE)
            {
                edtMb2.setText(edtMb3.getText());
                edtMb3.setText("");
                rlMb3.setVisibility(View.GONE);
            } else
            {
                edtMb2.setText("");
                rlMb2.setVisibility(View.GONE);
            }
            btnMbAdd.setVisibility(View.VISIBLE);
        } else if (flag == ICF.MB3)
        {
            // Row 3 is the last row, so it is only blanked and hidden.
            edtMb3.setText("");
            rlMb3.setVisibility(View.GONE);
            btnMbAdd.setVisibility(View.VISIBLE);
        } else if (flag == ICF.WA1)
        {
            // Same shift-up rules as MB1, applied to the WhatsApp rows and their add button.
            if (rlWa2.getVisibility() == View.VISIBLE)
            {
                edtWa1.setText(edtWa2.getText());
            } else
            {
                edtWa1.setText("");
            }

            if (rlWa3.getVisibility() == View.VISIBLE)
            {
                edtWa2.setText(edtWa3.getText());
                edtWa3.setText("");
                rlWa3.setVisibility(View.GONE);
            } else
            {
                edtWa2.setText("");
                edtWa3.setText("");
                rlWa2.setVisibility(View.GONE);
            }

            btnWaAdd.setVisibility(View.VISIBLE);

        } else if (flag == ICF.WA2)
        {

            if (rlWa3.getVisibility() == View.VISIBLE)
            {
                edtWa2.setText(edtWa3.getText());
                edtWa3.setText("");
                rlWa3.setVisibility(View.GONE);
            } else
            {
                edtWa2.setText("");
                edtWa3.setText("");
                rlWa2.setVisibility(View.GONE);
            }

            btnWaAdd.setVisibility(View.VISIBLE);

        } else if (flag == ICF.WA3)
        {
            edtWa3.setText("");
            rlWa3.setVisibility(View.GONE);
            btnWaAdd.setVisibility(View.VISIBLE);
        } else
        {
            Log.i("dbg", "Clear Mobile Flag mismatch.");
        }
    }

    /**
     * Stores the chosen tab and restyles the headers: the chosen tab gets the filled border and
     * its own underline colour, while the other two get no background and the unselected underline
     * colour.
     */
    private void switchTab(TAB_FLAG activeTab)
    {
        // Must be stored, because the update button reads this field to decide which fields to
        // validate and save.
        this.activeTab = activeTab;
        if (activeTab == TAB_FLAG.EMAIL)
        {
            rlTabMobile.setBackground(null);
            rlTabWhatsapp.setBackground(null);
            rlTabEmail.setBackgroundResource(R.drawable.thin_border_rectangle_grey_filled);
            tabUL2.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_unselected_underline));
            tabUL3.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_unselected_underline));
            tabUL1.setBackgroundColor(ContextCompat.getColor(context, R.color.tab1_selected_underline));

            // INVISIBLE rather than GONE keeps the hidden panels' layout space, and their fields
            // keep their text across tab switches.
            llContentMobile.setVisibility(View.INVISIBLE);
            llContentWhatsapp.setVisibility(View.INVISIBLE);
            llContentEmail.setVisibility(View.VISIBLE);

        } else if (activeTab == TAB_FLAG.MOBILE)
        {
            rlTabEmail.setBackground(null);
            rlTabWhatsapp.setBackground(null);
            rlTabMobile.setBackgroundResource(R.drawable.thin_border_rectangle_grey_filled);
            tabUL1.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_unselected_underline));
            tabUL3.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_unselected_underline));
            tabUL2.setBackgroundColor(ContextCompat.getColor(context, R.color.tab2_selected_underline));

            llContentEmail.setVisibility(View.INVISIBLE);
            llContentWhatsapp.setVisibility(View.INVISIBLE);
            llContentMobile.setVisibility(View.VISIBLE);

        } else if (activeTab == TAB_FLAG.WHATSAPP)
        {
            rlTabMobile.setBackground(null);
            rlTabEmail.setBackground(null);
            rlTabWhatsapp.setBackgroundResource(R.drawable.thin_border_rectangle_grey_filled);
            tabUL2.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_unselected_underline));
            tabUL1.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_unselected_underline));
            tabUL3.setBackgroundColor(ContextCompat.getColor(context, R.color.tab3_selected_underline));

            llContentMobile.setVisibility(View.INVISIBLE);
            llContentEmail.setVisibility(View.INVISIBLE);
            llContentWhatsapp.setVisibility(View.VISIBLE);

        } else
        {
            Log.i("dbg", "Switch Tab Flag mismatch.");
        }
    }

    private void setupUserData()
    {

    }

    /**
     * First step of the load chain. The progress dialog shown here is dismissed on every callback
     * path, including the null-response path.
     */
    private void getUserAddress()
    {
        commonUtils.showProgressDialog();
        DeliverySequenceServiceManager.deliverySequenceServiceCall(context, userId, new ServiceListener()
        {
            @Override
            public void onSuccess(Object response)
            {
                commonUtils.dismissProgressDialog();
                if (response != null)
                {
                    DeliveryAddressResponse mResponse = (DeliveryAddressResponse) response;
                    // Status codes arrive as strings. "200" with data continues the chain, "201"
                    // means no records, and any other status counts as a connection failure.
                    if ("200".equals(mResponse.getStatusCode()))
                    {
                        daList = mResponse.getAddressList();
                        // A "200" response with an empty or missing list only logs, so partner
                        // data is never requested and the form stays empty.
                        if (daList != null && daList.size() > 0)
                        {
                            // The header is taken from the first entry as the server sent it,
                            // before processAddresses removes an entry and re-sorts the list.
                            tvCode.setText(daList.get(0).getCustomer_Code());
                            tvCustomer.setText(daList.get(0).getCustomer_Name());

                            processAddresses(daList);
                            // The partner read is chained only after processAddresses, because
                            // setupAddressData needs addrCodes and addrList to be built.
                            getPartnerData();

                        } else
                        {
                            Log.i("dbg", "empty data in status 200");
                        }
                    } else if ("201".equals(mResponse.getStatusCode()))
                    {
                        Log.i("dbg", "status 201");
                        shortToast(context, "No Records Found!");
                    } else
                    {
                        Log.i("dbg", "status other");
                        shortToast(context, "Unable to connect to server.");
                    }

                } else
                {
                    Log.i("dbg", "Null Response");
                    shortToast(context, "Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object o)
            {
                commonUtils.dismissProgressDialog();
                shortToast(context, "Unable to connect to server.");
            }

            @Override
            public void onError()
            {
                commonUtils.dismissProgressDialog();
                shortToast(context, "No Internet Connection.");
            }
        });
    }

    /**
     * Reads the partner contacts for userId and rebuilds originalList and uiList, then rebinds the
     * spinners at position 0.
     */
    private void getPartnerData()
    {
        commonUtils.showProgressDialog();
        // The request carries mode "READ", the customer code and an empty third value.
        PartnerContactServiceManager.getPartnerContactDetails(context, new PartnerDataRequest("READ", userId, ""), new ServiceListener()
        {
            @Override
            public void onSuccess(Object response)
            {
                commonUtils.dismissProgressDialog();
                if (response != null)
                {
                    PartnerDataResponse mResponse = (PartnerDataResponse) response;
                    if (mResponse != null && "200".equals(mResponse.getStatusCode()))
                    {
                        if (mResponse.getPartnerDataList() != null && mResponse.getPartnerDataList().size() > 0)
                        {
                            originalList = mResponse.getPartnerDataList();
                            uiList = new ArrayList<>();

                            // Sorting happens before the copies are made, so uiList follows
                            // PartnerDataSorter's order, and that is the order paired with the
                            // address positions.
                            Collections.sort(originalList, new PartnerDataSorter());

                            for (PartnerDataItem partner : originalList)
                            {
                                uiList.add(new PartnerDataItem(partner));
                            }

                            // Selects the first address. The form is filled by the selection
                            // callbacks, not directly here.
                            setupAddressData(0);
                        } else
                        {
                            shortToast(context, "No Data Available!!");
                        }
                    } else if (mResponse != null && "201".equals(mResponse.getStatusCode()))
                    {
                        shortToast(context, "No Data Available!!");
                    } else
                    {
                        shortToast(context, "Unable to connect to server.");
                    }
                } else
                {
                    shortToast(context, "Unable to connect to server.");
                }
            }

            // Failure and error only close the dialog, with no message, and any data already shown
            // stays in place.
            @Override
            public void onFailure(Object o)
            {
                commonUtils.dismissProgressDialog();
            }

            @Override
            public void onError()
            {
                commonUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Wraps the single edited item in an UPDATE request for this customer and record type, and
     * shows the success dialog only when the server confirms it.
     */
    private void savePartnerData(PartnerDataItem partner, String recType)
    {
        PartnerDataUpdateRequest temp = new PartnerDataUpdateRequest();
        temp.setMode("UPDATE");
        temp.setSoldToParty(userId);
        temp.setRecordType(recType);

        ArrayList<PartnerDataItem> data = new ArrayList<>();
        data.add(partner);

        temp.setPartnerDataList(data);

        // Logs the full request as JSON at info level before sending.
        Log.i("dbg", new Gson().toJson(temp));
        commonUtils.showProgressDialog();

        PartnerContactServiceManager.updatePartnerContactDetails(context, temp, new ServiceListener() {
            @Override
            public void onSuccess(Object response)
            {
                commonUtils.dismissProgressDialog();
                if (response != null)
                {
                    PartnerDataUpdateResponse mResponse = (PartnerDataUpdateResponse) response;
                    if ("200".equals(mResponse.getStatusCode()))
                    {
                        PartnerUpdateData updateData = mResponse.getData();
                        // Success needs both status "200" and a data status of "S" (any case). A
                        // "200" with no data or another status is reported as a failed update.
                        if (updateData !=null && "S".equalsIgnoreCase(updateData.getStatus()))
                        {
                            showSuccessDialog(recType);
                        } else
                        {
                            shortToast(context, "Contact Update Failed!");
                        }
                    } else
                    {
                        shortToast(context, "Contact Update Failed!");
                    }
                } else
                {
                    shortToast(context, "Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object o)
            {
                commonUtils.dismissProgressDialog();
                shortToast(context, "Unable to connect to server.");
            }

            @Override
            public void onError()
            {
                commonUtils.dismissProgressDialog();
                shortToast(context, "Please check your internet connection.");
            }
        });
    }

    /**
     * Title is the record type plus " Updated!", for example "EMAIL Updated!".
     */
    private void showSuccessDialog(String type)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(type +" Updated!");
        builder.setMessage("Partner contact details updated successfully!!!");
        builder.setPositiveButton("  Ok  ",(dialog, whichButton) ->
        {
            dialog.dismiss();
            // Reloading restarts the chain at getUserAddress, so uiList is rebuilt from the server
            // and the spinners return to position 0. Any edits on other addresses that were only
            // kept in uiList are lost.
            getUserAddress();
        });
        builder.create().show();
    }

    /**
     * Builds addrCodes and addrList from the address items. One item is removed first, the rest
     * are sorted with DeliverySequenceSorter, and then one code and one joined address line are
     * added per item in that order.
     */
    private void processAddresses(List<DeliveryAddressItem> daList)
    {
        addrCodes = new ArrayList<>();
        addrList = new ArrayList<>();

        for (int i = 0; i < daList.size(); i++)
        {
            // Only the first item whose trimmed sequence equals "AAA" (any case) is removed; the
            // break stops the loop after that removal.
            if (daList.get(i).getDelivery_Sequence().trim().equalsIgnoreCase("AAA"))
            {
                daList.remove(i);
                break;
            }
        }

        // Sorting changes the list passed in, which is the same list as the daList field when
        // called from getUserAddress.
        Collections.sort(daList, new DeliverySequenceSorter());

        for (int i = 0; i < daList.size(); i++)
        {
            DeliveryAddressItem address = daList.get(i);
            if (userId.trim().equals(address.getDelivery_Sequence().trim()) )
            {
                //nothing to do
            }

            // Codes are stored trimmed, so the code spinner shows them without surrounding spaces.
            addrCodes.add(address.getDelivery_Sequence().trim());

            StringBuilder temp = new StringBuilder();

            // Each non-blank part is appended untrimmed and followed by a comma unless its trimmed
            // text already ends with one. Example: "12 Main St", "Block B,", blank parts 3 and 4,
            // "Town" and PIN "560001" give "12 Main St,Block B,Town,560001".
            if (address.getAddress1() != null && address.getAddress1().trim().length() > 0)
            {
                temp.append(address.getAddress1());
                if (!address.getAddress1().trim().endsWith(","))
                {
                    temp.append(",");
                }
            }

            if (address.getAddress2() != null && address.getAddress2().trim().length() > 0)
            {
                temp.append(address.getAddress2());
                if (!address.getAddress2().trim().endsWith(","))
                {
                    temp.append(",");
                }
            }

            if (address.getAddress3() != null && address.getAddress3().trim().length() > 0)
            {
                temp.append(address.getAddress3());
                if (!address.getAddress3().trim().endsWith(","))
                {
                    temp.append(",");
                }
            }

            if (address.getAddress4() != null && address.getAddress4().trim().length() > 0)
            {
                temp.append(address.getAddress4());
                if (!address.getAddress4().trim().endsWith(","))
                {
                    temp.append(",");
                }
            }

            // The PIN is appended only when address part 5 is present. A comma is added before it
            // only if part 5 lacks one, so without part 5 the line ends in the last part's comma
            // and the PIN is omitted.
            if (address.getAddress5() != null && address.getAddress5().trim().length() > 0)
            {
                temp.append(address.getAddress5());

                if (!address.getAddress5().trim().endsWith(","))
                {
                    if (address.getPIN_Code() != null && address.getPIN_Code().trim().length() > 0)
                    {
                        temp.append(",");
                        temp.append(address.getPIN_Code());
                    }

                } else
                {

                    if (address.getPIN_Code() != null && address.getPIN_Code().trim().length() > 0)
                    {
                        temp.append(address.getPIN_Code());
                    }
                }
            }
            // An entry is added even when every part is blank, keeping addrList the same size and
            // order as addrCodes.
            addrList.add(temp.toString());
        }
    }

    /**
     * When the user picks an address, the code spinner is moved to the same position and the form
     * is refilled.
     */
    AdapterView.OnItemSelectedListener addrListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int id, long num)
        {
            // The code spinner's listener is detached while its selection is set and then
            // reattached, so mirroring does not run through codeListener as a fresh pick.
            spnAddrCode.setOnItemSelectedListener(null);
            spnAddrCode.setSelection(id);
            spnAddrCode.setOnItemSelectedListener(codeListener);

            //process selection for data
            updateDataUI(id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    };

    /**
     * Mirror of addrListener: a picked code moves the address spinner to the same position and
     * refills the form.
     */
    AdapterView.OnItemSelectedListener codeListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int id, long num)
        {
            spnAddr.setOnItemSelectedListener(null);
            spnAddr.setSelection(id);
            spnAddr.setOnItemSelectedListener(addrListener);

            //process selection for data
            updateDataUI(id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    };


    /**
     * Binds both spinners to the parallel lists and selects the given position in each. The
     * listeners are attached only after the selections are set.
     */
    private void setupAddressData(int id)
    {
        // Both adapters use the same single-choice row layout, and position i in one matches
        // position i in the other.
        MultilineSpinnerAdapter codeAdapter =new MultilineSpinnerAdapter(context, android.R.layout.simple_list_item_single_choice, addrCodes);
        spnAddrCode.setAdapter(codeAdapter);

        MultilineSpinnerAdapter addrAdapter =new MultilineSpinnerAdapter(context, android.R.layout.simple_list_item_single_choice, addrList);
        spnAddr.setAdapter(addrAdapter);

        spnAddrCode.setSelection(id);
        spnAddr.setSelection(id);

        spnAddrCode.setOnItemSelectedListener(codeListener);
        spnAddr.setOnItemSelectedListener(addrListener);
    }

    /**
     * Shows the code and address for the position, then loads that uiList entry into all three
     * tabs. If no entry exists at the position, the contact fields keep their previous text.
     */
    private void updateDataUI(int pos)
    {
        tvAddrCode.setText(addrCodes.get(pos));
        tvAddr.setText(addrList.get(pos));

        PartnerDataItem p = null;

        // uiList can be shorter than the address lists, so the position is range-checked before
        // use.
        if (uiList != null && pos < uiList.size())
        {
            p = uiList.get(pos);
        }

        if (p!=null)
        {

            edtEm1.setText(p.getEmailId1());
            edtEm2.setText(p.getEmailId2());
            edtEm3.setText(p.getEmailId3());
            edtEm4.setText(p.getEmailId4());
            edtEm5.setText(p.getEmailId5());

            // Row 1 is always shown, even when its number is empty, so each contact group keeps at
            // least one input.
            rlMb1.setVisibility(View.VISIBLE);
            edtMb1.setText(p.getPrimaryPhone1());

            // Rows 2 and 3 are shown only when their value is non-empty, and each is decided on
            // its own. An empty second number with a non-empty third one shows row 3 while row 2
            // stays hidden.
            if (p.getPrimaryPhone2().isEmpty())
            {
                rlMb2.setVisibility(View.GONE);
                edtMb2.setText("");
            } else
            {
                rlMb2.setVisibility(View.VISIBLE);
                edtMb2.setText(p.getPrimaryPhone2());
            }

            if (p.getPrimaryPhone3().isEmpty())
            {
                rlMb3.setVisibility(View.GONE);
                edtMb3.setText("");
            } else {
                rlMb3.setVisibility(View.VISIBLE);
                edtMb3.setText(p.getPrimaryPhone3());
            }


            rlWa1.setVisibility(View.VISIBLE);
            edtWa1.setText(p.getWhatsappPhone1());

            if (p.getWhatsappPhone2().isEmpty())
            {
                rlWa2.setVisibility(View.GONE);
                edtWa2.setText("");
            } else
            {
                rlWa2.setVisibility(View.VISIBLE);
                edtWa2.setText(p.getWhatsappPhone2());
            }

            if (p.getWhatsappPhone3().isEmpty())
            {
                rlWa3.setVisibility(View.GONE);
                edtWa3.setText("");
            } else
            {
                rlWa3.setVisibility(View.VISIBLE);
                edtWa3.setText(p.getWhatsappPhone3());
            }
        }
    }

}
