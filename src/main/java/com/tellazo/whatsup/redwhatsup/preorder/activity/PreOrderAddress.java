/*
 * Collects the customer, billing, delivery, plant, incoterm and end-customer details for a
 * pre-order, then passes them on to the product screen. Startup reads the selected customer and
 * branch from the launching intent, builds the views, and starts four service lookups whose
 * callbacks fill spinners and shared lists. Changing the billing-type or order-type radio group
 * re-runs the plant or incoterm lookup. Typing a city and pressing search queries regions, and
 * picking a suggestion fixes the city and state. The Next button checks the spinner selections and
 * the end-customer form, builds an AddressDataModel with saveData, and starts PreOrderProducts
 * with it.
 */
package com.tellazo.whatsup.redwhatsup.preorder.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.ValidationUtils;
import com.tellazo.whatsup.constant.IntentConstants;
import com.tellazo.whatsup.redwhatsup.activitylog.helper.BranchServiceManager;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessData;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessResponse;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearch;
import com.tellazo.whatsup.redwhatsup.preorder.helper.DeliverySequenceServiceManager;
import com.tellazo.whatsup.redwhatsup.preorder.helper.IncotermsServiceManager;
import com.tellazo.whatsup.redwhatsup.preorder.helper.PlantServiceManager;
import com.tellazo.whatsup.redwhatsup.preorder.helper.RegionServiceManager;
import com.tellazo.whatsup.redwhatsup.preorder.model.AddressDataModel;
import com.tellazo.whatsup.redwhatsup.preorder.model.BillingAddressItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.DeliveryAddressItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.DeliveryAddressResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.IncoTermResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.IncotermItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.PlantItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.PlantResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.RegionItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.RegionResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

/**
 * Screen state is held in fields shared between the service callbacks and the Next handler, so
 * saveData reads whatever list each callback last stored.
 */
public class PreOrderAddress extends BaseActivity implements View.OnClickListener{
	AppCompatTextView tvPartnerCode,tvBranch,lblOrdType,lblPayMethod,lblBillType;
	AppCompatTextView lblBilling,lblDelivery,lblPlant,lblIncoterms;
	AppCompatTextView lblBillingAddr,lsBillingAddr,lblBAddr1,lblBAddr2,lblBAddr3;
	AppCompatTextView lblDeliveryAddr,lsDeliveryAddr,lblDAddr1,lblDAddr2,lblDAddr3;
	AppCompatTextView lsBusiness,lsIncoterms,lsPayMethod,lsPlant;
	AppCompatSpinner spnBusiness,spnBillingAddr,spnDeliveryAddr,spnPlant,spnIncoterms,spnPayMethod;
	FrameLayout flBiz;
	CustomerSearch customerSearch;
	String brCode,brDesc,state;
	RadioGroup rgOrderType,rgBillingType;
	/**
	 * Region chosen from the city suggestions; null means no valid city pick, which validateData
	 * rejects whenever the form is not entirely empty.
	 */
	RegionItem selectedRegion;
	ArrayList<BusinessAccessData> businessList;
	/**
	 * Billing and delivery addresses come from the same response, but billing is held in its own
	 * copy so that removing the EX-WAREHOUSE entry from it does not shift delivery spinner
	 * positions against deliveryAddrList.
	 */
	ArrayList<DeliveryAddressItem> billingAddrList;
	ArrayList<DeliveryAddressItem> deliveryAddrList;
	ArrayList<PlantItem> plantList;
	ArrayList<IncotermItem> incotermList;
	ArrayList<RegionItem> regionList;
	ArrayList<String> cities;
	TextWatcher tw;
	CommonUtils commonUtils;
    Context context;
	String userId;
	/**
	 * Customer-type codes used only inside validateData: B2B when rb_btb is checked, SNS
	 * otherwise.
	 */
	private final int B2B = 1;
	private final int SNS = 2;
	/**
	 * Each entry starts with a one-character code followed by " - " and a label; saveData sends
	 * only that first character, so new entries must keep the code in position 0.
	 */
	String[] PAYMENT_METHODS = new String[]{"A - Advance Payment", "B - Channel Financing", "D - Direct Transfer", "F - Credit Card Payment", "G - Current Dated Cheque", "H - ACH", "J - Credit Note for DOA", "L - Letter of Credit", "N - Demand Draft", "O - Open Credit (OEM/LFR/NOC)", "P - Post Dated Cheque", "Q - Cover Cheque"};
	String custJson = "{" +
							  "\"ROWNUM\":1,"+
   							 "\"CUSTOMERCODE\":\"S10003\","+
   							 "\"CUSTOMERNAME\":\"SAMPLE TRADERS PVT LTD\","+
   							 "\"ADDRESS1\":\"SHOP 1/1, SAMPLE PLAZA,\","+
   							 "\"ADDRESS2\": \"SAMPLE STREET\","+
   							 "\"ADDRESS3\":\"MAIN ROAD\","+
   							 "\"CITY\":\"CHENNAI\","+
   							 "\"STATE\":\"Tamil Nadu\","+
   							 "\"PINCODE\":\"600002\","+
   							 "\"PHONENUMBER\":\"0000000/00000000\","+
   							 "\"CONTACTPERSON\":\"\","+
   							 "\"MAILID\":\"CONTACT@EXAMPLE.\","+
   							 "\"PAGE\":\"1\","+
   							 "\"TOTALPAGE\":\"1\""+
							   "}";
	/**
	 * False right after a city suggestion is picked, which makes the city TextWatcher lock the
	 * text; deleting any character resets it to true and clears the pick.
	 */
	boolean callService;
	String custCode,custName;
	AlertDialog ad1;
	Button btnNext;
	TextInputEditText edtName,edtAddr1,edtAddr2,edtAddr3,edtState,edtPin,edtEmail;
	AppCompatAutoCompleteTextView edtCity;
	TextInputLayout tilName,tilAddr1,tilCity,tilState,tilPin,tilEmail;
	/**
	 * Requires the intent extras "selected_customers", "brcode" and "brdesc"; custCode and state
	 * from the customer feed the delivery-address and plant lookups.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pre_order_address);
		callService = true;
		context = this;
		commonUtils = new CommonUtils(context);
		PreferenceUtils.loadPreferences(context);
		toolbar(IntentConstants.PREORDR_ADDR);
		userId = PreferenceUtils.getEmployeeName();
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null) {
			customerSearch = (CustomerSearch) bundle.getSerializable("selected_customers");
			brCode = bundle.getString("brcode","");
			brDesc = bundle.getString("brdesc","");
			custCode = customerSearch.getCUSTOMERCODE();
			custName = customerSearch.getCUSTOMERNAME();
			state = customerSearch.getSTATE();
		}
        // Views must be bound before the loads below, because loadPlantList and loadIncotermList
        // read the radio groups and every callback writes into spinners.
        setInitviews();
		loadBusiness();
		loadDeliveryAddress();
		loadPlantList();
		loadIncotermList();


    }

	/**
	 * Receives the checked radio-button id from the order-type group; a trailing asterisk marks a
	 * field as required for rb_btb, matching validateData, which accepts a fully empty form only
	 * for the other type.
	 */
	private void updateEndCustomerUI(int i) {
		if(i==R.id.rb_btb) {
			tilName.setHint("Customer Name*");
			tilAddr1.setHint("Address1*");
			tilCity.setHint("City*");
			tilState.setHint("State*");
			tilPin.setHint("Pincode*");
			tilEmail.setHint("Email*");
		}
		else {
			tilName.setHint("Customer Name");
			tilAddr1.setHint("Address1");
			tilCity.setHint("City");
			tilState.setHint("State");
			tilPin.setHint("Pincode");
			tilEmail.setHint("Email");
		}
	}

	/**
	 * The first back press only closes an open city suggestion list; the next one leaves the
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		if(edtCity.isPopupShowing())
			edtCity.dismissDropDown();
		else
			super.onBackPressed();
	}

	/**
	 * Binds the views, fills the partner code and branch labels, marks required labels, and wires
	 * every listener that drives the lookups and city locking.
	 */
	private void setInitviews() {
		tvPartnerCode = findViewById(R.id.lbl_partner_code);
		tvBranch = findViewById(R.id.lbl_branch);
		spnBusiness = findViewById(R.id.spn_business);
		spnBillingAddr = findViewById(R.id.spn_billing);
		spnDeliveryAddr = findViewById(R.id.spn_delivery);
		spnPlant = findViewById(R.id.spn_plant);
		spnIncoterms = findViewById(R.id.spn_incoterms);
		spnPayMethod = findViewById(R.id.spn_payment_method);
		flBiz = findViewById(R.id.fl_business);
		lblBAddr1 = findViewById(R.id.lbl_billing_addr1);
		lblBAddr2 = findViewById(R.id.lbl_billing_addr2);
		lblBAddr3 = findViewById(R.id.lbl_billing_addr3);
		lblDAddr1 = findViewById(R.id.lbl_delivery_addr1);
		lblDAddr2 = findViewById(R.id.lbl_delivery_addr2);
		lblDAddr3 = findViewById(R.id.lbl_delivery_addr3);
		btnNext = findViewById(R.id.btn_next);
		edtName = findViewById(R.id.edt_name);
		edtAddr1 = findViewById(R.id.edt_addr1);
		edtAddr2 = findViewById(R.id.edt_addr2);
		edtAddr3 = findViewById(R.id.edt_addr3);
		edtCity = findViewById(R.id.edt_city);
		edtState = findViewById(R.id.edt_state);
		edtPin = findViewById(R.id.edt_pincode);
		edtEmail = findViewById(R.id.edt_email);
		tilName = findViewById(R.id.til_name);
		tilAddr1 = findViewById(R.id.til_addr1);
		tilCity = findViewById(R.id.til_city);
		tilState = findViewById(R.id.til_state);
		tilPin = findViewById(R.id.til_pincode);
		tilEmail = findViewById(R.id.til_email);
		rgOrderType = findViewById(R.id.rg_order_type);
		rgBillingType = findViewById(R.id.rg_billing_type);
		lblOrdType = findViewById(R.id.lbl_order_type);
		lblPayMethod = findViewById(R.id.lbl_payment_method);
		lblBillType = findViewById(R.id.lbl_billing_type);
		lblBilling = findViewById(R.id.lbl_billing);
		lblDelivery = findViewById(R.id.lbl_delivery);
		lblPlant = findViewById(R.id.lbl_plant);
		lblIncoterms = findViewById(R.id.lbl_incoterms);
		tvPartnerCode.setText(customerSearch.getCUSTOMERCODE());
		tvBranch.setText(brDesc);
		UIUtils.setCompulsoryAsterisk(lblOrdType);
		UIUtils.setCompulsoryAsterisk(lblPayMethod);
		UIUtils.setCompulsoryAsterisk(lblBillType);
		UIUtils.setCompulsoryAsterisk(lblBilling);
		UIUtils.setCompulsoryAsterisk(lblDelivery);
		UIUtils.setCompulsoryAsterisk(lblPlant);
		UIUtils.setCompulsoryAsterisk(lblIncoterms);

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// hasRequiredSelections runs first, so validateData and saveData are never reached
				// while the business, plant or incoterm spinner lacks a valid position.
				if(hasRequiredSelections() && validateData()) {
					Bundle bundle = new Bundle();
					AddressDataModel data = saveData();
					Log.i("dbg", new Gson().toJson(data));
					bundle.putSerializable("savedata", data);
					Intent intent = new Intent(PreOrderAddress.this, PreOrderProducts.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		// Spinner adapters for payment method combo box.
		ArrayAdapter<String> aA = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, PAYMENT_METHODS);
		aA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnPayMethod.setAdapter(aA);

		// Billing type is a parameter of the plant lookup, so each change reloads the plant list
		// and replaces the plant spinner adapter.
		rgBillingType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				loadPlantList();
			}
		});
		// Order type sets both the end-customer hints and the incoterm query code, so both are
		// refreshed on each change.
		rgOrderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				updateEndCustomerUI(i);
				loadIncotermList();
			}
		});

		/*
		 * set city text change listener
		 */
		tw = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			// Only acts while a suggestion is locked in (callService false). A net deletion clears
			// the city, state and region so a new search must be made; a net insertion is undone.
			// A replacement that keeps the same length passes through unchanged.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!callService) {
					if (count - before <= -1) {
						// The watcher is detached around each programmatic setText, because
						// setText would otherwise call onTextChanged again on this same watcher.
						edtCity.removeTextChangedListener(tw);
						edtCity.setText(null);
						edtState.setText(null);
						selectedRegion = null;
						callService = true;
						edtCity.addTextChangedListener(tw);
					} else if (count - before >= 1) {
						// Insertion while locked: the typed characters are cut out again and the
						// cursor is put back where typing began.
						edtCity.removeTextChangedListener(tw);
						// Keeps the text before start and after the inserted run. For "CHENNAI"
						// with "X" typed at the end, start=7 and count=1, so kept is "CHENNAI"+""
						// and the cursor returns to 7.
						String kept = s.subSequence(0, start).toString() + s.subSequence(start + count, s.length());
						edtCity.setText(kept);
						edtCity.setSelection(start);
						edtCity.addTextChangedListener(tw);
					}
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		edtCity.addTextChangedListener(tw);

		/*
		 * Search cities on the keyboard's search action.
		 * min 3 char to search city.
		 */
		edtCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search action is consumed even when fewer than three characters are entered,
				// so no lookup runs and the keyboard stays open in that case.
				boolean isHandled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (edtCity.getText().length() >= 3) {
						toggleKeyboard(context,false);
						loadReagionList(edtCity.getText().toString());
					}
					isHandled = true;
				}
				return isHandled;
			}
		});

		// Position i indexes regionList, which updateSuggestions lists in the same order as the
		// cities shown.
		edtCity.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick (AdapterView<?> adapterView, View view, int i, long l) {
				// Setting this to false arms the TextWatcher lock, so the chosen city cannot be
				// edited except by deleting it.
				callService = false;
				if(regionList!=null)
					selectedRegion = regionList.get(i);
				// State is taken from the chosen region; if regionList is null, the state field is
				// cleared instead.
				edtState.setText(selectedRegion!=null?selectedRegion.getState():"");
				// Dropping the adapter stops the suggestion list from reopening while the locked
				// city text is shown.
				edtCity.setAdapter(null);
			}
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		}
	}


	/**
	 * Fills spnBusiness with the branch's businesses for the logged-in employee. Status "200" with
	 * data enables the spinner, while "201", an empty list, failure or error disable it; any other
	 * status code changes nothing.
	 */
	private void loadBusiness(){
		commonUtils.showProgressDialog();
		BranchServiceManager.businessServiceCall(context,userId, brCode,new ServiceListener() {
			@Override
			public void onSuccess(Object responseData) {
				commonUtils.dismissProgressDialog();
				if (responseData != null) {
					BusinessAccessResponse businessAccessResponse = (BusinessAccessResponse)responseData;
					String statusCode = businessAccessResponse.getStatusCode();
					if ("200".equals(statusCode)) {
						businessList = businessAccessResponse.getData();
						if (businessList!=null && businessList.size()>0) {
							spnBusiness.setEnabled(true);
							setupBusinessList();
						} else {
							shortToast(context, "No Businesses are available.");
							spnBusiness.setEnabled(false);
						}
					} else if ("201".equals(statusCode)) {
						shortToast(context, "No Businesses are available.");
						spnBusiness.setEnabled(false);
					}
				}
			}
			@Override
			public void onFailure(Object errorData) {
				commonUtils.dismissProgressDialog();
				shortToast(context,"Error connecting to server!");
				spnBusiness.setEnabled(false);
			}

			@Override
			public void onError() {
				commonUtils.dismissProgressDialog();
				shortToast(context,"Please check your internet connection.");
				spnBusiness.setEnabled(false);
			}
		});
	}

	private void loadDeliveryAddress() {

        commonUtils.showProgressDialog();
        DeliverySequenceServiceManager.deliverySequenceServiceCall(context,custCode,new ServiceListener() {
            @Override
            public void onSuccess(Object responseData) {
                commonUtils.dismissProgressDialog();
                if (responseData != null) {
                    DeliveryAddressResponse deliveryAddressResponse = (DeliveryAddressResponse)responseData;
                    String statusCode = deliveryAddressResponse.getStatusCode();
                    if ("200".equals(statusCode)) {
                        deliveryAddrList = deliveryAddressResponse.getAddressList();
						// Built as a separate list object so the later EX-WAREHOUSE removal in
						// setupBillingAddress affects only billing.
						billingAddrList = deliveryAddrList != null ? new ArrayList<>(deliveryAddrList) : null;
                        if (deliveryAddrList!=null && deliveryAddrList.size()>0) {
                            setupDeliveryAddress();
							setupBillingAddress();
                        } else
                            showNoAddressMessage();
                    } else if ("201".equals(statusCode))
                        showNoAddressMessage();
                } else
                    showNoAddressMessage();
            }

            @Override
            public void onFailure(Object errorData) {
                commonUtils.dismissProgressDialog();
                showNoAddressMessage();
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                showNoAddressMessage();
            }
        });
    }
	/**
	 * Runs at startup and on every billing-type change; the tax type and the customer's state
	 * select the plants. An empty "200" result clears the spinner, so hasRequiredSelections then
	 * blocks Next.
	 */
	private void loadPlantList(){
		commonUtils.showProgressDialog();
		// Sends "IGST" only when rb_igst is checked; any other state, including no selection,
		// sends "CGST".
		String taxType = rgBillingType.getCheckedRadioButtonId() == R.id.rb_igst?"IGST":"CGST";

		PlantServiceManager.plantServiceCall(context,taxType,state,new ServiceListener() {
			@Override
			public void onSuccess(Object responseData) {
				commonUtils.dismissProgressDialog();
				if (responseData != null) {
					PlantResponse plantResponse = (PlantResponse)responseData;
					String statusCode = plantResponse.getStatusCode();
					if ("200".equals(statusCode)) {
						plantList = plantResponse.getPlantList();
						if (plantList!=null && plantList.size()>0)
							setupPlantList();
						else {
							// With no adapter, getSelectedItemPosition returns -1, which
							// isValidSelection treats as no choice.
							spnPlant.setAdapter(null);
							shortToast(context, "No Records found");
						}

					} else if ("201".equals(statusCode))
						shortToast(context, "No Records found");
					else
						shortToast(context, "Server Error!!");
				}
				else
					shortToast(context, "Server Error!!");

			}
			@Override
			public void onFailure(Object errorData) {
				commonUtils.dismissProgressDialog();
				shortToast(context,"Server Error!!");
			}

			@Override
			public void onError() {
				commonUtils.dismissProgressDialog();
				shortToast(context,"Please check your internet connection!!");
			}
		});
	}

	/**
	 * Runs at startup and on every order-type change; the query code follows the same rb_btb rule
	 * that saveData uses for the order type.
	 */
	private void loadIncotermList(){
		commonUtils.showProgressDialog();
		String ordrType = rgOrderType.getCheckedRadioButtonId() == R.id.rb_btb?"ZBQT":"ZRQT";
		IncotermsServiceManager.incotermsServiceCall(context,ordrType,new ServiceListener() {
			@Override
			public void onSuccess(Object responseData) {
				commonUtils.dismissProgressDialog();
				if (responseData != null) {
					IncoTermResponse incoTermResponse = (IncoTermResponse)responseData;
					String statusCode = incoTermResponse.getStatusCode();
					if ("200".equals(statusCode)) {
						incotermList = incoTermResponse.getIncotermList();
						if (incotermList!=null && incotermList.size()>0)
							setupIncotermsList();
						else {
							spnIncoterms.setAdapter(null);
							shortToast(context, "No Records found");
						}
					} else if ("201".equals(statusCode))
						shortToast(context, "No Records found");
					else
						shortToast(context, "Server Error!!");
				}
				else
					shortToast(context, "Server Error!!");

			}
			@Override
			public void onFailure(Object errorData) {
				commonUtils.dismissProgressDialog();
				shortToast(context,"Server Error!!");
			}

			@Override
			public void onError() {
				commonUtils.dismissProgressDialog();
				shortToast(context,"Please check your internet connection!!");
			}
		});
	}

	/**
	 * Builds labels of the form "code - name" in plantList order, so a spinner position can index
	 * plantList directly in saveData.
	 */
	private void setupPlantList() {
		ArrayList<String> plants = new ArrayList<>();
		for (int i=0;i<plantList.size();i++)
			plants.add(plantList.get(i).getPlantCode()+" - "+plantList.get(i).getPlant());

        ArrayAdapter<String> aA = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, plants);
        aA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnPlant.setAdapter(aA);

    }

	/**
	 * Labels are "incoterm - description" in incotermList order, keeping spinner positions aligned
	 * with incotermList for saveData.
	 */
	private void setupIncotermsList() {
		ArrayList<String> incoterms = new ArrayList<>();
		for (int i=0;i<incotermList.size();i++)
			incoterms.add(incotermList.get(i).getIncoterms()+" - "+incotermList.get(i).getDescription());

		ArrayAdapter<String> aA = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, incoterms);
		aA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnIncoterms.setAdapter(aA);

	}



	/*
	 * Set Business list in spinner
	 */
    private void setupBusinessList() {
		// Labels are business descriptions in businessList order; saveData relies on that order to
		// read the code and description at the selected position.
		ArrayList<String> bizList = new ArrayList<>();
		for (int i =0;i<businessList.size();i++) {
            bizList.add(businessList.get(i).getBusinessDesc());
        }

        spnBusiness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter<String> aA = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, bizList);
        aA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnBusiness.setAdapter(aA);

    }

	/**
	 * Drops the EX-WAREHOUSE billing entry, labels the rest by delivery sequence, and shows the
	 * chosen entry's address on three lines.
	 */
	private void setupBillingAddress() {
		ArrayList<String> billingAddr = new ArrayList<>();
		// If several entries match, pos ends on the last one, so only that entry is removed.
		int pos = -1;
		for(int i=0;i<billingAddrList.size();i++) {
			if(billingAddrList.get(i).getAddress1().trim().equalsIgnoreCase("EX-WAREHOUSE"))
				pos = i;
		}
		// Removal happens before labels and the listener are built, so spinner positions match the
		// shortened billingAddrList.
		if(pos>=0)
			billingAddrList.remove(pos);

		for (int i = 0; i< billingAddrList.size(); i++)
			billingAddr.add(billingAddrList.get(i).getDelivery_Sequence());

		spnBillingAddr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Line one joins address fields 1 to 3 with commas, line two is address4 and the
				// PIN code, and line three is address5.
				DeliveryAddressItem bai = billingAddrList.get(i);
				lblBAddr1.setText(bai.getAddress1()+","+bai.getAddress2()+","+bai.getAddress3());
				lblBAddr2.setText(bai.getAddress4()+" - "+bai.getPIN_Code());
				lblBAddr3.setText(bai.getAddress5());
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				lblBAddr2.setTextColor(Color.RED);
			}
		});
		ArrayAdapter<String> aA = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, billingAddr);
		aA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnBillingAddr.setAdapter(aA);

	}

    /**
     * Delivery entries keep their full list; only the displayed label of a sequence equal to "AAA"
     * is replaced by "EX-WAREHOUSE", while saveData still returns the original item.
     */
    private void setupDeliveryAddress() {
		ArrayList<String> deliveryAddr = new ArrayList<>();
		for (int i = 0; i< deliveryAddrList.size(); i++) {
			String addr = deliveryAddrList.get(i).getDelivery_Sequence();
            if (addr.equals("AAA"))
				addr = "EX-WAREHOUSE";
			deliveryAddr.add(addr);
		}

		spnDeliveryAddr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				DeliveryAddressItem dai = deliveryAddrList.get(i);
				lblDAddr1.setText(dai.getAddress1()+","+dai.getAddress2()+","+dai.getAddress3());
				lblDAddr2.setText(dai.getAddress4()+" - "+dai.getPIN_Code());
				lblDAddr3.setText(dai.getAddress5());
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
        ArrayAdapter<String> aA = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, deliveryAddr);
        aA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnDeliveryAddr.setAdapter(aA);

	}

	/*
	 * Look up cities for the query; when none are found, let the user enter the state manually.
	 */
	private void loadReagionList(String strQuery) {

			// The region list is replaced only when the response has entries. A non-"200" status,
			// an empty list, failure or error unlock the state field for manual entry, while a
			// null response changes nothing.
			RegionServiceManager.getRegionList(context, strQuery, new ServiceListener() {
				@Override
				public void onSuccess(Object responseData) {
					if (responseData != null) {
						RegionResponse regionResponse = (RegionResponse) responseData;
						if ("200".equals(regionResponse.getStatusCode())) {
							if (regionResponse.getRegionList() != null && regionResponse.getRegionList().size() > 0) {
								regionList = regionResponse.getRegionList();
								// When suggestions exist, the state is filled from the picked
								// region, so manual editing is turned off.
								allowManualStateInput(false);
								updateSuggestions();
							} else {
								allowManualStateInput(true);
							}
						} else {
							allowManualStateInput(true);
						}
					}
				}

				@Override
				public void onFailure(Object errorData) {
					allowManualStateInput(true);
					Log.i("dbg","onFailure");
				}

				@Override
				public void onError() {
					Log.i("dbg","onError");
					allowManualStateInput(true);
				}
			});


	}

	/**
	 * Enabled, focusable and focusable-in-touch are set together so that the field either fully
	 * accepts input or cannot receive focus at all.
	 */
	private void allowManualStateInput(boolean isEnable) {
		edtState.setEnabled(isEnable);
		edtState.setFocusable(isEnable);
		edtState.setFocusableInTouchMode(isEnable);
	}

	/**
	 * Rebuilds the city names from regionList and opens the dropdown at once, without waiting for
	 * the user to type further.
	 */
	private void updateSuggestions() {
		cities = new ArrayList<>();
		for (int i =0;i<regionList.size();i++) {
			cities.add(regionList.get(i).getCity());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, cities);
		edtCity.setAdapter(adapter);
		edtCity.showDropDown();
	}

	private void setCustonerValues() {
		edtName.setText(customerSearch.getCUSTOMERNAME());
		edtAddr1.setText(customerSearch.getADDRESS1());
		edtAddr2.setText(customerSearch.getADDRESS2());
		edtAddr3.setText(customerSearch.getADDRESS3());
		edtCity.setText(customerSearch.getCITY());
		edtState.setText(customerSearch.getSTATE());
		edtPin.setText(customerSearch.getPINCODE());
		edtEmail.setText(customerSearch.getMAILID()+"tst");
	}

	private String getFormattedAddress(Object item,int type) {
		StringBuilder formattedAddr = new StringBuilder();
		if(type==0) {
			DeliveryAddressItem daItem = (DeliveryAddressItem) item;
			formattedAddr.append(daItem.getCustomer_Name());
			if (daItem.getAddress1() != null && daItem.getAddress1().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(daItem.getAddress1());
			}
			if (daItem.getAddress2() != null && daItem.getAddress2().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(daItem.getAddress2());
			}
			if (daItem.getAddress3() != null && daItem.getAddress3().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(daItem.getAddress3());
			}
			if (daItem.getAddress4() != null && daItem.getAddress4().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(daItem.getAddress4());
			}
			if (daItem.getAddress5() != null && daItem.getAddress5().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(daItem.getAddress5());
			}
			if (daItem.getPIN_Code() != null && daItem.getPIN_Code().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(daItem.getPIN_Code());
			}
		}
		else {
			BillingAddressItem bItem = (BillingAddressItem) item;
			formattedAddr.append(bItem.getCustomer_Name());
			if (bItem.getAddress1() != null && bItem.getAddress1().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(bItem.getAddress1());
			}
			if (bItem.getAddress2() != null && bItem.getAddress2().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(bItem.getAddress2());
			}
			if (bItem.getAddress3() != null && bItem.getAddress3().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(bItem.getAddress3());
			}
			if (bItem.getAddress4() != null && bItem.getAddress4().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(bItem.getAddress4());
			}
			if (bItem.getAddress5() != null && bItem.getAddress5().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(bItem.getAddress5());
			}
			if (bItem.getPIN_Code() != null && bItem.getPIN_Code().trim().length() > 0) {
				formattedAddr.append("\n");
				formattedAddr.append(bItem.getPIN_Code());
			}
		}
		return formattedAddr.toString();
	}

	/**
	 * Callers must have passed hasRequiredSelections, since the business, plant and incoterm lists
	 * are indexed by spinner position without further checks.
	 */
	private AddressDataModel saveData() {
		AddressDataModel data = new AddressDataModel();
		data.setPartnerCodse(tvPartnerCode.getText().toString().trim());
		data.setBranch(tvBranch.getText().toString().trim());
		// Business description and business code both come from the same selected position; the
		// code is also sent as the item group below.
		data.setBusiness(businessList.get(spnBusiness.getSelectedItemPosition()).getBusinessDesc());
		data.setSearchGroup(businessList.get(spnBusiness.getSelectedItemPosition()).getBusinessCode());
		data.setOrderType(rgOrderType.getCheckedRadioButtonId() == R.id.rb_btb ? "ZBQT" : "ZRQT");
		// Sends only the leading code letter, so a selection of "H - ACH" becomes "H".
		data.setPaymentMethod(String.valueOf(PAYMENT_METHODS[spnPayMethod.getSelectedItemPosition()].charAt(0)));
		data.setBillingType(rgBillingType.getCheckedRadioButtonId() == R.id.rb_cgst ? "CGST" : "IGST");
		// Billing is read from the shortened billing list and delivery from the full delivery
		// list, each at its own spinner position.
		data.setBai(billingAddrList.get(spnBillingAddr.getSelectedItemPosition()));
		data.setDai(deliveryAddrList.get(spnDeliveryAddr.getSelectedItemPosition()));
		data.setPlant(plantList.get(spnPlant.getSelectedItemPosition()).getPlant());
		data.setIncoterms(incotermList.get(spnIncoterms.getSelectedItemPosition()).getIncoterms());
		data.setEmpCode(PreferenceUtils.getEmployeeCode());
		data.setItemGrp(businessList.get(spnBusiness.getSelectedItemPosition()).getBusinessCode());
		data.setLocation(plantList.get(spnPlant.getSelectedItemPosition()).getPlantCode());
		data.setDespatchMethod(incotermList.get(spnIncoterms.getSelectedItemPosition()).getIncoterms());
		data.setCustName(edtName.getText().toString().trim());
		data.setAddr1(edtAddr1.getText().toString().trim());
		data.setAddr2(edtAddr2.getText().toString().trim());
		data.setAddr3(edtAddr3.getText().toString().trim());
		data.setCity(edtCity.getText().toString().trim());
		data.setState(edtState.getText().toString().trim());
		data.setPincode(edtPin.getText().toString().trim());
		data.setEmail(edtEmail.getText().toString().trim());
		data.setMobile("");
		data.setTitle("");
		data.setDistrict("");
		// Region is empty when no city suggestion was chosen, which only happens for an order that
		// passed validation with an entirely empty form.
		data.setRegion(selectedRegion!=null?selectedRegion.getRegion():"");
		data.setOther("");
		return data;
	}

	/**
	 * Returns true when all end-customer fields are valid, or when the order is not rb_btb and all
	 * six fields are blank. Otherwise it shows a toast for the first failed check, in field order,
	 * and returns false.
	 */
	private boolean validateData() {
		String name = edtName.getText().toString().trim();
		String addr1 = edtAddr1.getText().toString().trim();
		String city = edtCity.getText().toString().trim();
		String pin = edtPin.getText().toString().trim();
		String state = edtState.getText().toString().trim();
		String email = edtEmail.getText().toString();
		// The customer type decides whether an all-empty form is acceptable; for B2B every field
		// must pass.
		int cType = rgOrderType.getCheckedRadioButtonId() == R.id.rb_btb?B2B:SNS;
		if (cType == SNS) {
			if (isEmptyCustomerDetails(name,addr1,city,pin,state,email))
				return true;
		}
		if (name.length() > 0) {
			if (addr1.length() > 0) {
				// Any typed city is rejected unless a suggestion set selectedRegion, so free text
				// alone never passes.
				if (city.length() > 0 && selectedRegion!=null) {
					if (state.length() > 0) {
						if (pin.length() > 0) {
							if (email.length() > 0) {
								if (ValidationUtils.isValidPinCode(pin)) {
									if (ValidationUtils.isValidEmail(email)) {
										// A picked region with an empty region code still fails
										// here with "Choose valid city".
										if(selectedRegion!=null && selectedRegion.getRegion().length()>0)
											return true;
										else
											shortToast(context, "Choose valid city");
									} else
										shortToast(context, "Invalid Email Address");
								} else
									shortToast(context, "Pincode must be 6 digits long");
							} else
								shortToast(context, "Email is required");
						} else
							shortToast(context, "Pincode is required");
					} else
						shortToast(context, "State is required");
				} else
					shortToast(context, "Select City from search suggestions.");
			} else
				shortToast(context, "Address1 is required");
		} else
			shortToast(context, "Customer Name is required");
		return false;
	}

	/**
	 * Covers only business, plant and incoterms; the billing and delivery spinners are guarded by
	 * Next being disabled when no addresses load.
	 */
	private boolean hasRequiredSelections() {
		if (isValidSelection(businessList, spnBusiness) && isValidSelection(plantList, spnPlant) && isValidSelection(incotermList, spnIncoterms))
			return true;
		shortToast(context, "Business, plant and incoterms are required");
		return false;
	}

	/**
	 * Valid only when the list exists and the spinner position lies inside it. For example, a
	 * position of 2 with a 2-item list fails, and -1 for an empty spinner fails.
	 */
	private boolean isValidSelection(ArrayList<?> list, AppCompatSpinner spinner) {
		int pos = spinner.getSelectedItemPosition();
		return list != null && pos >= 0 && pos < list.size();
	}

	/**
	 * Returns true only if all six values are null or blank after trimming; the first non-blank
	 * value returns false.
	 */
	private boolean isEmptyCustomerDetails(String name, String addr1, String city, String pin, String state, String email) {
		if (name != null && name.trim().length() > 0)
			return false;
		else if (addr1 != null && addr1.trim().length() > 0)
			return false;
		else if (city != null && city.trim().length() > 0)
			return false;
		else if (pin != null && pin.trim().length() > 0)
			return false;
		else if (state != null && state.trim().length() > 0)
			return false;
		else
			return email == null || email.trim().length() <= 0;
	}

    /**
     * Shows both address error labels and disables Next; nothing in this class enables the button
     * again.
     */
    private void showNoAddressMessage() {
        findViewById(R.id.lbl_billing_error).setVisibility(View.VISIBLE);
        findViewById(R.id.lbl_delivery_error).setVisibility(View.VISIBLE);
        btnNext.setEnabled(false);
    }
}
