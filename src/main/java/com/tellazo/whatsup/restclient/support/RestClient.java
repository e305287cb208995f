/*
 * Builds Retrofit-backed HTTP clients and wraps each remote endpoint as a method that returns an
 * unexecuted Retrofit Call. A static getInstance overload stores the caller's header JSON in a
 * shared static field and constructs a new RestClient; the constructor then runs initService,
 * createAdapter and addCustomHeaders in that order, creating the EndPointUrlService proxy that
 * every request method delegates to. The base URL comes either from the header JSON's "base_url"
 * key or from an explicit argument. Some request methods copy fields from request model objects
 * into string maps before delegating, while others pass their arguments straight through.
 */
package com.tellazo.whatsup.restclient.support;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogDetailResponse;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogHistoryResponse;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivitySubmitResponse;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessResponse;
import com.tellazo.whatsup.redwhatsup.activitylog.model.CustomerVisitInfoResponse;
import com.tellazo.whatsup.redwhatsup.attendence.model.AttendenceRequest;
import com.tellazo.whatsup.redwhatsup.attendence.model.AttendenceResponse;
import com.tellazo.whatsup.redwhatsup.attendence.model.CheckInResponse;
import com.tellazo.whatsup.redwhatsup.chequepending.model.ChequePendingDetailResponse;
import com.tellazo.whatsup.redwhatsup.chequepending.model.ChequePendingJsonResponse;
import com.tellazo.whatsup.redwhatsup.chequepending.model.ChequeReportResponse;
import com.tellazo.whatsup.redwhatsup.creditsummary.models.CreditSummaryResponse;
import com.tellazo.whatsup.redwhatsup.customerinactive.model.CustomerInActiveResponse;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerStatusResponse;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerUnBlockRequest;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerUnBlockResponse;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearchResponse;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DashboardResponse;
import com.tellazo.whatsup.redwhatsup.dashboard.model.TCodeResponse;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketFeedbackResponse;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketHistoryJsonResponse;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketSubmissionJsonResponse;
import com.tellazo.whatsup.redwhatsup.locationupdate.model.LocationUpdateResponse;
import com.tellazo.whatsup.redwhatsup.login.model.EmailLoginRequest;
import com.tellazo.whatsup.redwhatsup.login.model.EmailLoginResponse;
import com.tellazo.whatsup.redwhatsup.login.model.LoginResponse;
import com.tellazo.whatsup.redwhatsup.login.model.UserAccessRequest;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BranchHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BusinessHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.CreditHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.LfrOemHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.OrderClearanceRequest;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.OrderReleaseResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.TaxationHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderDetailJsonResponse;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderStatusInfoResponse;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderStatusJsonResponse;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.InvoiceCommitResponse;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueDetailResponse;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueResponse;
import com.tellazo.whatsup.redwhatsup.pincodesearch.model.PinCodeSearchResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.BillingAddressResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.DeliveryAddressResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.IncoTermResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.PlantResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderInsertResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderItemResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchRequest;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.RegionResponse;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerRequest;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerResponse;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserQuestionResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.DailyProjectionResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QtHeadderListResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QtSalesListResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesDetailResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesReportRequest;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesReportResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesRequest;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.WeeklyProjectionResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.YrSalesListResponse;
import com.tellazo.whatsup.redwhatsup.salesreport.helper.SalesDetailsDeserializer;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportDataResponse;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingAvailabilityResponse;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingHistoryResponse;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingResponse;
import com.tellazo.whatsup.redwhatsup.stockenquiry.model.StockEnquiryResponse;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.TargertAchievementResponse;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.TargetDetailResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.BounceChequeResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ChequeRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.CoverChequeResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.KeyInfoResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataUpdateRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataUpdateResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ProductSpreadResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ThreeSixtyAgeingResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ThreeSixtyAnalysisResponse;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * getInstance never returns a cached object: every call builds a fresh OkHttpClient, Gson
 * converter and Retrofit proxy, so settings such as the timeout and base URL are fixed for the
 * life of each instance.
 */
public class RestClient {
    /**
     * Retrofit-generated implementation of the endpoint interface. It is assigned once in
     * initService during construction, and every public request method delegates to it.
     */
    private EndPointUrlService endPoints;

    /**
     * Holds the base URL read from the header JSON in the single-timeout path. It stays at its
     * initial value when the "base_url" key is missing, because the catch block only logs. The
     * dynamic-URL path never reads or sets it.
     */
    private String baseUrl = "";


    /**
     * Counted in seconds because addCustomHeaders passes it with TimeUnit.SECONDS: 2 * 60 = 120,
     * so each of the read, connect and write timeouts defaults to two minutes.
     */
    private static final long DEFAULT_TIMEOUT = 2 * 60;

    /**
     * Static and shared by all instances, it carries the caller's headers from getInstance into
     * the constructor chain. It holds a value only between a getInstance call and the moment
     * addCustomHeaders sets it back to null during that same construction.
     */
    private static JSONObject mHeaderObject;


    /**
     * Used by the getInstance overloads that take no explicit URL, so the base URL must come from
     * the "base_url" entry of the stored headers.
     */
    private RestClient(long timeOut) {
        initService(timeOut);
    }

    /**
     * Used when the caller supplies the base URL directly; the stored headers are then not
     * consulted for a URL at all.
     */
    private RestClient(long timeOut, String baseUrl) {
        initService(timeOut,baseUrl);
    }

    /**
     * The headers must be stored before the constructor runs, because createAdapter reads the
     * static field during construction. A null headers object makes the getString call in
     * createAdapter throw a NullPointerException, which the JSONException catch does not handle.
     */
    public static RestClient getInstance(JSONObject headers) {
        mHeaderObject = headers;
        return new RestClient(DEFAULT_TIMEOUT);
    }

    /**
     * The given URL is handed to Retrofit's baseUrl unchanged, so its format has to satisfy
     * Retrofit's own rules. The default two-minute timeout applies.
     */
    public static RestClient getInstance(JSONObject headers, String dynamicbaseUrl) {
        mHeaderObject = headers;
        return new RestClient(DEFAULT_TIMEOUT, dynamicbaseUrl);
    }

    /**
     * Same as the single-argument overload, except that timeOut, in seconds, replaces the
     * 120-second default for all three OkHttp timeouts. For example, passing 30 gives 30-second
     * read, connect and write limits.
     */
    public static RestClient getInstance(JSONObject headers, long timeOut) {
        mHeaderObject = headers;
        return new RestClient(timeOut);
    }

    /**
     * Builds the adapter and creates the endpoint proxy in one step. After this returns, endPoints
     * is non-null and the request methods can be called.
     */
    private void initService(long timeOut) {
        Retrofit.Builder retrofit = createAdapter(timeOut);
        Retrofit adapter = retrofit.build();
        endPoints = adapter.create(EndPointUrlService.class);
    }

    /**
     * Identical to the single-argument version except that the URL comes from the argument instead
     * of the stored headers.
     */
    private void initService(long timeOut, String dynamicbaseUrl) {
        Retrofit.Builder retrofit = createAdapter(timeOut,dynamicbaseUrl);
        Retrofit adapter = retrofit.build();
        endPoints = adapter.create(EndPointUrlService.class);
    }

    /**
     * Uses the converter from getConverterFactory, so SalesDetails is parsed by its custom
     * deserializer.
     */
    private Retrofit.Builder createAdapter(long timeOut) {
        // This has to run before addCustomHeaders in the builder chain below, because that method
        // sets the static header field to null. Reading the field afterwards would fail.
        try {
            baseUrl = mHeaderObject.getString("base_url");
        } catch (JSONException e) {
            // A missing "base_url" key is logged but not rethrown, so construction continues with
            // whatever baseUrl already holds.
            Log.d("dbg", e.getMessage());
        }

        // Retrofit.Builder requires a base URL before build(); initService calls build() right
        // after this returns. The client is created here with the same timeout that was passed to
        // the constructor.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(addCustomHeaders(mHeaderObject, timeOut))
                .addConverterFactory(getConverterFactory());
        return retrofitBuilder;
    }

    /**
     * Reads nothing from the stored header JSON. The header object is only passed along to
     * addCustomHeaders, which then clears the shared field.
     */
    private Retrofit.Builder createAdapter(long timeOut, String dynamicbaseUrl) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(dynamicbaseUrl)
                .client(addCustomHeaders(mHeaderObject, timeOut))
                .addConverterFactory(getConverterFactory());
        return retrofitBuilder;
    }

    /**
     * Called once per adapter, so every RestClient gets its own Gson instance. Registering the
     * adapter for SalesDetails means any response model containing that type is parsed by
     * SalesDetailsDeserializer, while all other types use Gson's default reflection mapping.
     */
    private Converter.Factory getConverterFactory() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(SalesDetails.class, new SalesDetailsDeserializer())
                .create();

        return GsonConverterFactory.create(gson);
    }

    private OkHttpClient addCustomHeaders(JSONObject header, long timeOut) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // All three limits take the same value in seconds. With the default of 120, a slow server
        // can keep a single call waiting up to two minutes on a read, and the connect phase has
        // its own separate two-minute limit.
        httpClientBuilder.readTimeout(timeOut, TimeUnit.SECONDS);
        httpClientBuilder.connectTimeout(timeOut, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(timeOut, TimeUnit.SECONDS);
        // The headers are not applied to the client; the shared header object is cleared after use.
        mHeaderObject = null;
        // Returns a new client each time, so instances share no connection pool through this code.
        return httpClientBuilder.build();

    }


    /**
     * Like every wrapper below, this only creates the Call. Nothing is sent until the caller runs
     * execute or enqueue on it, and a Call can be run only once.
     */
    public Call<LoginResponse> postLoginRequest(RequestBody requestBodyGson) {
        return endPoints.getLoginList(requestBodyGson);
    }

    /**
     * The four strings are passed in the same order the interface method declares them; their
     * formats are set by the caller.
     */
    public Call<ActivityLogHistoryResponse> getVisitLogHistory(String email_id, String Start_date, String End_date, String log_type) {
        return endPoints.getVisitLogHistory(email_id, Start_date, End_date, log_type);
    }

    public Call<SeatBookingAvailabilityResponse> getSeatBookingAvailability(String branchCode, String seatDate) {
        return endPoints.seatBookingAvailabilityMod(branchCode, seatDate);
    }

    public Call<DashboardResponse> getDashboardResponse(String EmailId, String fromDate) {
        return endPoints.getDashboard(EmailId, fromDate);
    }

    /**
     * Arguments are forwarded in the order customer code, time, email ID, matching this method's
     * own parameter order.
     */
    public Call<CustomerInActiveResponse> getCustomerInActiveStatus(String cutomerCode, String time, String email_id) {
        return endPoints.getCustomerInActive(cutomerCode, time, email_id);
    }

    public Call<CheckInResponse> getCheckInStatus(String emailID) {
        return endPoints.attendenceCheck(emailID);
    }

    /**
     * One of two overloads that reach the same interface method name: this one takes a body the
     * caller has already encoded.
     */
    public Call<AttendenceResponse> updateAttendanceStatus(RequestBody inputdata) {
        return endPoints.attendenceUpdate(inputdata);
    }

    /**
     * This overload hands over the model object itself, so the caller does not build a
     * RequestBody.
     */
    public Call<AttendenceResponse> updateAttendanceStatus(AttendenceRequest attendenceRequest) {
        return endPoints.attendenceUpdate(attendenceRequest);
    }

    public Call<SeatBookingHistoryResponse> getSeatBookingHistory(String emailID) {
        return endPoints.seatBookingHistory(emailID);
    }

    public Call<SeatBookingResponse> postSeatBookingRequest(RequestBody body) {
        return endPoints.seatBooking(body);
    }

    public Call<BusinessAccessResponse> getBussinessList(String EmailId, String cutomerCode) {
        return endPoints.getBussinessList(EmailId, cutomerCode);
    }


    public Call<ActivitySubmitResponse> postVisitLog(RequestBody visitLogParams) {
        return endPoints.postVisitSubmission(visitLogParams);
    }

    public Call<ActivityLogDetailResponse> getVisitDetail(String emailID) {
        return endPoints.getActivityLogDetail(emailID);
    }

    public Call<CustomerVisitInfoResponse> getVisitInfo(String emailId) {
        return endPoints.getCustomerVisitLogInfo(emailId);
    }

    /**
     * Despite the get prefix, this forwards a caller-built body to the feedback submission
     * endpoint.
     */
    public Call<TicketFeedbackResponse> getTicketFeedback(RequestBody requestBody) {
        return endPoints.submitFeedback(requestBody);
    }

    public Call<TicketHistoryJsonResponse> getTicketHistoryList(String EmailId, String StartDate, String EndDate, String SoldToNo) {
        return endPoints.getTicketHistory(EmailId, StartDate, EndDate, SoldToNo);
    }

    /**
     * Forwards the caller-encoded ticket parameters unchanged.
     */
    public Call<TicketSubmissionJsonResponse> getTicketSubmit(RequestBody submitParams) {
        return endPoints.getTickSubmit(submitParams);
    }


    /*Payment Due*/
    public Call<PaymentDueResponse> getPayment(String emailId, String customerCode) {
        // Both identifiers are passed through in order; no validation happens here.
        return endPoints.getPaymentDue(emailId, customerCode);
    }

    public Call<PaymentDueDetailResponse> getPaymentDetails(RequestBody bodyGson) {
        return endPoints.getPaymentDetails(bodyGson);
    }

    /*Cheque Pending*/
    public Call<ChequePendingJsonResponse> getChequesList(String emailId, String customerCode, String fromDate) {
        return endPoints.getCheques(emailId, customerCode, fromDate);
    }

    /**
     * The path argument is passed first, together with the payment mode and cheque number, so the
     * interface decides how each is placed in the request.
     */
    public Call<ChequeReportResponse> getChequeReportUrl(String path, String pay_mode, String cheque_no) {
        return endPoints.getChequeReport(path, pay_mode, cheque_no);
    }

    public Call<ChequePendingDetailResponse> getCPDetails(RequestBody requestBody) {
        return endPoints.getCPDetails(requestBody);
    }


    public Call<PinCodeSearchResponse> getPincodeSearch(String countryCode, String city, String pin_code, String business) {
        // The interface receives business before pin_code, so the last two arguments are passed in
        // a different order from this method's own signature. Callers should follow this method's
        // signature, not the interface's.
        return endPoints.getPincodeSearchResponse(countryCode, city, business, pin_code);
    }

    public Call<CustomerSearchResponse> getCustomerSearch(RequestBody parameterGson) {
        return endPoints.postCustomerSearchRequest(parameterGson);
    }

    public Call<OrderDetailJsonResponse> getOrderDetails(RequestBody requestBody) {
        return endPoints.getOrderDetailService(requestBody);
    }

    public Call<OrderStatusJsonResponse> getOrderStatusService(RequestBody requestParams) {
        return endPoints.getOrderStatusService(requestParams);
    }

    public Call<OrderStatusInfoResponse> getOrderStatusInfo(String orderId) {
        return endPoints.getOrderStatusList(orderId);
    }

    /**
     * The SalesRequest fields are copied into a string map under fixed keys. For example, a
     * request with user "u1", office "S1", mode "M", page size "10" and page "1" produces five
     * entries: UserID, SalesOffice, Mode, PageSize and PageNo. Since HashMap accepts nulls, any
     * getter that returns null puts a null value under its key.
     */
    public Call<SalesDetailResponse> getSalesDetails(SalesRequest Request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", Request.getUserId());
        params.put("SalesOffice", Request.getSalesOffice());
        params.put("Mode", Request.getMode());
        params.put("PageSize", Request.getPageSize());
        params.put("PageNo", Request.getPageNo());
        return endPoints.getSalesDetailsResponse(params);
    }

    /**
     * Uses the report request's own getters, including getUserid in that exact spelling, and adds
     * Branch and BusinessCode on top of the paging keys, for six entries in all.
     */
    public Call<SalesReportResponse> getSalesReport(SalesReportRequest reportRequest) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", reportRequest.getUserid());
        params.put("Mode", reportRequest.getMode());
        params.put("Branch", reportRequest.getBranch());
        params.put("BusinessCode", reportRequest.getBusinessCode());
        params.put("PageSize", reportRequest.getPageSize());
        params.put("PageNo", reportRequest.getPageNo());
        return endPoints.getSalesDetailsReport(params);
    }

    /**
     * Unlike getSalesReport, this sends a caller-built body and returns SalesReportDataResponse,
     * whose SalesDetails parts are parsed by the custom deserializer.
     */
    public Call<SalesReportDataResponse> postSalesReport(RequestBody params) {

        return endPoints.postSalesDetailsReport(params);
    }

    /**
     * Same key set as getQtSalesDetails: UserID, SalesOffice, Quarter, PageSize and PageNo. Only
     * the target endpoint differs.
     */
    public Call<QtHeadderListResponse> getQtHeadders(SalesRequest Request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", Request.getUserId());
        params.put("SalesOffice", Request.getSalesOffice());
        params.put("Quarter", Request.getQuarter());
        params.put("PageSize", Request.getPageSize());
        params.put("PageNo", Request.getPageNo());
        return endPoints.getQtHeadderList(params);
    }

    public Call<QtSalesListResponse> getQtSalesDetails(SalesRequest Request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", Request.getUserId());
        params.put("SalesOffice", Request.getSalesOffice());
        params.put("Quarter", Request.getQuarter());
        params.put("PageSize", Request.getPageSize());
        params.put("PageNo", Request.getPageNo());
        return endPoints.getQtSalesDetailsResponse(params);
    }

    /**
     * The yearly query sends no Mode or Quarter key, only the user, office and paging entries.
     */
    public Call<YrSalesListResponse> getYrSalesDetails(SalesRequest Request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", Request.getUserId());
        params.put("SalesOffice", Request.getSalesOffice());
        params.put("PageSize", Request.getPageSize());
        params.put("PageNo", Request.getPageNo());
        return endPoints.getYrSalesDetailsResponse(params);
    }

    /**
     * Proj_Date carries the value of getProjectionDate. It is the only key that sets this query
     * apart from the yearly one.
     */
    public Call<DailyProjectionResponse> getDailyProjection(SalesRequest salesRequest) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", salesRequest.getUserId());
        params.put("SalesOffice", salesRequest.getSalesOffice());
        params.put("PageSize", salesRequest.getPageSize());
        params.put("PageNo", salesRequest.getPageNo());
        params.put("Proj_Date", salesRequest.getProjectionDate());
        return endPoints.getDailyProjectionResponse(params);
    }

    /**
     * Week replaces the quarter or date key; otherwise the map matches the other SalesRequest
     * builders.
     */
    public Call<WeeklyProjectionResponse> getWeeklyProjection(SalesRequest salesRequest) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", salesRequest.getUserId());
        params.put("SalesOffice", salesRequest.getSalesOffice());
        params.put("Week", salesRequest.getWeek());
        params.put("PageSize", salesRequest.getPageSize());
        params.put("PageNo", salesRequest.getPageNo());
        return endPoints.getWeeklyProjectionResponse(params);
    }


    public Call<StockEnquiryResponse> getStockEnquiry(String importType, String emailId, String customerCode) {
        return endPoints.getStockEnquiryResponse(importType, emailId, customerCode);
    }


    public Call<LocationUpdateResponse> locationUpdateRequest(RequestBody bodyGson) {
        return endPoints.sendLocationUpdate(bodyGson);
    }

    public Call<InvoiceCommitResponse> invoiceCommitmentRequest(RequestBody bodyGson) {
        return endPoints.saveInvoiceCommitment(bodyGson);
    }

    /**
     * Asks for delivery addresses by customer code alone, with no email identifier.
     */
    public Call<DeliveryAddressResponse> getDeliverySequence(String customerCode) {
        return endPoints.getDeliveryAddress(customerCode);
    }


    /**
     * Billing addresses are fetched through the interface's partner-address method.
     */
    public Call<BillingAddressResponse> getBillingSequence(String customerCode) {
        return endPoints.getPartnerAddress(customerCode);
    }


    public Call<PlantResponse> getPlantList(String emailId, String customerCode) {
        return endPoints.getPlantList(emailId, customerCode);
    }

    public Call<IncoTermResponse> getIncotermList(String emailId) {
        return endPoints.getIncotermList(emailId);
    }

    public Call<PreOrderItemResponse> getPreorderItems(RequestBody parameterGson) {
        return endPoints.getPreorderDetailList(parameterGson);
    }

    /**
     * The four search fields are copied under MaterialGroup, SearchTerm, PageSize and PageNo. No
     * map is built when the caller passes a body instead, as in getPreorderItems.
     */
    public Call<PreOrderSearchResponse> getPreorderSearch(PreOrderSearchRequest request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("MaterialGroup",request.getMaterialGroup());
        params.put("SearchTerm",request.getSearchTerm());
        params.put("PageSize",request.getPageSize());
        params.put("PageNo",request.getPageNo());
        return endPoints.searchPreorderItems(params);
    }

    public Call<PreOrderInsertResponse> preOrderRequest(RequestBody body) {
        return endPoints.sendPreOrderRequest(body);
    }

    /**
     * The region information is obtained through the interface's city-request method, with a
     * caller-built body.
     */
    public Call<RegionResponse> getRegionInfo(RequestBody requestBody) {
        return endPoints.sendCityRequest(requestBody);
    }

    public Call<CreditSummaryResponse> getCreditSummary(String user, String custcode, String highrelese, String monthvalue) {
        return endPoints.getCustomerCreditsSummary(user, custcode, highrelese, monthvalue);
    }

    /**
     * Takes no parameters, so anything that identifies the user has to come from the endpoint
     * definition itself.
     */
    public Call<TargertAchievementResponse> getTargetAchievemet() {
        return endPoints.getTargetQuarters();
    }

    /**
     * The caller's map is passed on as-is, with no keys added here. Whatever the caller puts in it
     * is sent unchanged.
     */
    public Call<TargetDetailResponse> getTargetDetails(HashMap<String,String> map) {
        return endPoints.getTargetDetails(map);
    }

    /**
     * All five hold enquiries build the same six keys from OrderClearanceRequest: UserID,
     * OrderNumber, FromDate, ToDate, PageSize and PageNo. Only the interface method they delegate
     * to differs, so a change to the key set has to be repeated in each one.
     */
    public Call<BusinessHoldResponse> getBusinessHold(OrderClearanceRequest request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", request.getUserId());
        params.put("OrderNumber", request.getOrderNo());
        params.put("FromDate", request.getFromDate());
        params.put("ToDate", request.getToDate());
        params.put("PageSize", request.getPageSize());
        params.put("PageNo", request.getPageNo());
        return endPoints.getBusinessHoldEnquiry(params);
    }

    /**
     * Same map as getBusinessHold, sent to the branch-hold endpoint.
     */
    public Call<BranchHoldResponse> getBranchHold(OrderClearanceRequest request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", request.getUserId());
        params.put("OrderNumber", request.getOrderNo());
        params.put("FromDate", request.getFromDate());
        params.put("ToDate", request.getToDate());
        params.put("PageSize", request.getPageSize());
        params.put("PageNo", request.getPageNo());
        return endPoints.getBranchHoldEnquiry(params);
    }

    /**
     * Same map as getBusinessHold, sent to the credit-hold endpoint.
     */
    public Call<CreditHoldResponse> getCreditHold(OrderClearanceRequest request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", request.getUserId());
        params.put("OrderNumber", request.getOrderNo());
        params.put("FromDate", request.getFromDate());
        params.put("ToDate", request.getToDate());
        params.put("PageSize", request.getPageSize());
        params.put("PageNo", request.getPageNo());
        return endPoints.getCreditHoldEnquiry(params);
    }

    /**
     * Same map as getBusinessHold, sent to the taxation-hold endpoint.
     */
    public Call<TaxationHoldResponse> getTaxHold(OrderClearanceRequest request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", request.getUserId());
        params.put("OrderNumber", request.getOrderNo());
        params.put("FromDate", request.getFromDate());
        params.put("ToDate", request.getToDate());
        params.put("PageSize", request.getPageSize());
        params.put("PageNo", request.getPageNo());
        return endPoints.getTaxationHoldEnquiry(params);
    }

    /**
     * Same map as getBusinessHold, sent to the interface method named with OEM before LFR.
     */
    public Call<LfrOemHoldResponse> getLfrOemHold(OrderClearanceRequest request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", request.getUserId());
        params.put("OrderNumber", request.getOrderNo());
        params.put("FromDate", request.getFromDate());
        params.put("ToDate", request.getToDate());
        params.put("PageSize", request.getPageSize());
        params.put("PageNo", request.getPageNo());
        return endPoints.getOemLfrHoldEnquiry(params);
    }


    /**
     * Releasing orders takes a caller-encoded body, unlike the hold lookups above, which build a
     * map.
     */
    public Call<OrderReleaseResponse> submitOrderRelease(RequestBody body) {
        return endPoints.submitOrderRelease(body);
    }

    public Call<TCodeResponse> checkTcodeStatus(String emailId, String tCode) {
        return endPoints.checkTcodeStatus(emailId, tCode);
    }

    public Call<UserQuestionResponse> fetchUserQuestions(String emailId) {
        return endPoints.fetchReviewQuestions(emailId);
    }

    /**
     * The answer model is passed whole to the interface method for saving the qualitative review.
     */
    public Call<UserAnswerResponse> submitReviewAnswers(UserAnswerRequest answerRequest) {
        return endPoints.saveQualitativeReview(answerRequest);
    }

    /**
     * The customer code is read with getCustomeCode, in that spelling, and sent under the
     * CustomerCode key together with the paging values.
     */
    public Call<CoverChequeResponse> getCoverCheques(ChequeRequest chequeRequest) {
        HashMap<String, String> params = new HashMap<>();
        params.put("CustomerCode", chequeRequest.getCustomeCode());
        params.put("PageSize", chequeRequest.getPageSize());
        params.put("PageNo", chequeRequest.getPageNo());
        return endPoints.getCoverChequeList(params);
    }

    /**
     * Same three keys as getCoverCheques; only the endpoint differs.
     */
    public Call<BounceChequeResponse> getBounceCheques(ChequeRequest chequeRequest) {
        HashMap<String, String> params = new HashMap<>();
        params.put("CustomerCode", chequeRequest.getCustomeCode());
        params.put("PageSize", chequeRequest.getPageSize());
        params.put("PageNo", chequeRequest.getPageNo());
        return endPoints.getBounceChequeList(params);
    }

    /**
     * The four customer 360 wrappers take an access token as their first argument instead of an
     * email ID.
     */
    public Call<KeyInfoResponse> getC360(String accessToken) {
        return endPoints.getCustomerThreeSixty(accessToken);
    }

    /**
     * Forwards the sold-to and ship-to codes after the token, in that order.
     */
    public Call<ProductSpreadResponse> getC360Spread(String accessToken, String soldTocode, String shipTocode) {
        return endPoints.getCustomerThreeSixtyProductSpread(accessToken, soldTocode, shipTocode);
    }

    public Call<ThreeSixtyAgeingResponse> getC360Ageing(String accessToken) {
        return endPoints.getThreeSixtyAgeing(accessToken);
    }

    public Call<ThreeSixtyAnalysisResponse> getC360Analysis(String accessToken) {
        return endPoints.getThreeSixtySalesDetails(accessToken);
    }


    /**
     * Unlike the map-building wrappers, this passes the request model directly without copying
     * fields.
     */
    public Call<PartnerDataResponse> getPartnerData(PartnerDataRequest request) {
        return endPoints.getPartnerContactDetails(request);
    }

    public Call<PartnerDataUpdateResponse> updatePartnerData(PartnerDataUpdateRequest request) {
        return endPoints.updatePartnerContactDetails(request);
    }

    public Call<CustomerStatusResponse> getCustomerStatus(String customerCode) {
        return endPoints.getCustomerStatus(customerCode);
    }

    /**
     * Forwards the unblock request to the interface method that updates customer status.
     */
    public Call<CustomerUnBlockResponse> updateCustomerStatus(CustomerUnBlockRequest request) {
        return endPoints.updateCustomerStatus(request);
    }

    /**
     * Forwards the request to the interface method that sends the sign-in email and returns its
     * EmailLoginResponse.
     */
    public Call<EmailLoginResponse> postRegisterDevice(EmailLoginRequest request) {
        return endPoints.sendSignInEmail(request);
    }

    /**
     * Returns the same LoginResponse type as postLoginRequest, but takes a typed access request
     * instead of a raw body.
     */
    public Call<LoginResponse> postUserAccess(UserAccessRequest request) {
        return endPoints.validateUserAccess(request);
    }
}
