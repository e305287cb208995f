/*
 * Declares the app's HTTP API as Retrofit method signatures, together with the shared client setup
 * those methods run on. One OkHttp builder, carrying one interceptor and the timeouts, feeds two
 * Retrofit instances that differ only in base URL and parse JSON with Gson. Each method maps to
 * one relative path under the base URL: GET methods send their arguments as query parameters and
 * POST methods send a body. Every method returns a Call that sends nothing until the caller runs
 * execute or enqueue. Several methods share one path and differ only in the model class the reply
 * is parsed into.
 */
package com.tellazo.whatsup.restclient.support;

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
import com.tellazo.whatsup.redwhatsup.login.model.LogoutRequest;
import com.tellazo.whatsup.redwhatsup.login.model.LogoutResponse;
import com.tellazo.whatsup.redwhatsup.login.model.UserAccessRequest;
import com.tellazo.whatsup.redwhatsup.login.model.UserValidationRequest;
import com.tellazo.whatsup.redwhatsup.login.model.UserValidationResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BranchHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BusinessHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.CreditHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.LfrOemHoldResponse;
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
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.RegionResponse;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerRequest;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerResponse;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserQuestionResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.DailyProjectionResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QtHeadderListResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QtSalesListResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesDetailResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesReportResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.WeeklyProjectionResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.YrSalesListResponse;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportDataResponse;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingAvailabilityResponse;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingHistoryResponse;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingResponse;
import com.tellazo.whatsup.redwhatsup.stockenquiry.model.StockEnquiryResponse;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.TargertAchievementResponse;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.TargetDetailResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.BounceChequeResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.CoverChequeResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.KeyInfoResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataUpdateRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataUpdateResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ProductSpreadResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ThreeSixtyAgeingResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ThreeSixtyAnalysisResponse;
import com.tellazo.whatsup.restclient.constants.ServiceConstants;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Interface fields are implicitly public, static and final, so the builder and both Retrofit
 * instances are created once, when the interface is first initialized, and every caller then
 * shares them. An invalid base URL therefore fails at that first access rather than at a call
 * site.
 */
public interface EndPointUrlService {
   /**
    * The shared field is the builder, not a built client. Each build() below copies the builder's
    * current settings into a new OkHttpClient, so later changes to the builder reach only clients
    * built afterwards. Both clients hold the same ServiceInterceptor instance, so any state it
    * keeps is shared by the two. The write timeout is left at OkHttp's default.
    */
   public static final OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
           .addInterceptor(new ServiceInterceptor())
           .connectTimeout(30, TimeUnit.SECONDS)
           .readTimeout(120, TimeUnit.SECONDS);
    /**
     * The address is absolute and ends with an open query parameter, so a value concatenated to it
     * becomes that parameter's value. It depends on neither base URL.
     */
    public static final String FILE_URL = "https://invoice-viewer.example/SAPInvoiceViewer/?InvoiceNo=";

    /**
     * Retrofit requires the base URL to end in "/". Relative method paths are appended after its
     * last slash, so a base of ".../api/" plus "User/Dashboard" gives ".../api/User/Dashboard".
     */
    public static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(ServiceConstants.RUNTIME_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build();
    /**
     * This instance has the same client settings and converter as the first, but the text
     * "WhatsUP_V6" in its base URL is rewritten as "WhatsUP_v6". The change is only in letter
     * case, which matters when the server matches paths case-sensitively. replace() swaps every
     * occurrence, and if the runtime URL lacks that text the two instances share one base. Either
     * instance can create this interface, so the instance chosen alone decides where a call goes.
     */
    public static final Retrofit retrofitExt = new Retrofit.Builder()
            .baseUrl(ServiceConstants.RUNTIME_URL.replace("WhatsUP_V6", "WhatsUP_v6"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build();


    /**
     * Typed request objects like this one are serialized to JSON by the Gson converter. Methods
     * that take a raw RequestBody send it unchanged, so the caller chooses that body's content
     * type and encoding.
     */
    @POST("Account/ValidateUser")
    Call<UserValidationResponse> validateUserLogin(@Body UserValidationRequest request);

    @GET("user/TCodeAuth")
    Call<TCodeResponse> checkTcodeStatus(@Query("UserID") String user, @Query("TCode") String tcode);

    @GET("User/Dashboard")
    Call<DashboardResponse> getDashboard(@Query("UserID") String userid, @Query("SalesOffice") String salesOffice);

    /**
     * This uses the same LoginResponse model as validateUserAccess, which posts a typed
     * UserAccessRequest to a different path.
     */
    @POST("User/UserAccess")
    Call<LoginResponse> getLoginList(@Body RequestBody content);

    /**
     * Paging values are strings, so the caller formats the numbers: page 2 of 20 records becomes
     * PageNo=2&RecordNo=20.
     */
    @GET("User/GetChequePending")
    Call<ChequeReportResponse> getChequeReport(@Query("CustomerCode") String custCode, @Query("PageNo") String pageNo, @Query("RecordNo") String pageRecords);

    @GET("Partner/Customer360")
    Call<KeyInfoResponse> getCustomerThreeSixty(@Query("CustomerCode") String custCode);

    @GET("Partner/VisitLogLattest")
    Call<CustomerVisitInfoResponse> getCustomerVisitLogInfo(@Query("CustomerCode") String custCode);

    /**
     * Here paging uses PageSize instead of RecordNo, and the size argument comes before the page
     * number, the reverse of getChequeReport. Swapping the two arguments silently requests a
     * different page.
     */
    @GET("Partner/GetStock")
    Call<StockEnquiryResponse> getStockEnquiryResponse(@Query("MaterialCode") String searchKey, @Query("PageSize") String pageSize, @Query("PageNo") String pageNo);

    @POST("Partner/InsertSaleOrder")
    Call<PreOrderInsertResponse> sendPreOrderRequest(@Body RequestBody content);

    @POST("User/SalesDetails")
    Call<SalesReportDataResponse> postSalesDetailsReport(@Body RequestBody content);

    @GET("Partner/PreOrderPlants")
    Call<PlantResponse> getPlantList(@Query("BillingType") String billingType, @Query("State") String state);

    @POST("User/TicketSubmission")
    Call<TicketSubmissionJsonResponse> getTickSubmit(@Body RequestBody content);

    /**
     * The argument order is size then page number, as in getStockEnquiryResponse.
     */
    @GET("Partner/C360_ProductSpread")
    Call<ProductSpreadResponse> getCustomerThreeSixtyProductSpread(@Query("CustomerCode") String custCode, @Query("PageSize") String pageSize, @Query("PageNo") String pageNo);

    @GET("Partner/C360_SalesDetails")
    Call<ThreeSixtyAnalysisResponse> getThreeSixtySalesDetails(@Query("CustomerCode") String custCode);

    @GET("Partner/C360_Ageing")
    Call<ThreeSixtyAgeingResponse> getThreeSixtyAgeing(@Query("CustomerCode") String custCode);

    @GET("User/GetTickets")
    Call<TicketHistoryJsonResponse> getTicketHistory(@Query("UserID") String userid, @Query("PageNo") String pageNo, @Query("RecordNo") String pageRecords, @Query("Type") String ticketType);

    /**
     * Every entry of a QueryMap becomes a query parameter. Retrofit rejects a null key or value
     * with IllegalArgumentException, so a filter that is absent must be left out of the map, not
     * mapped to null. HashMap iteration order is unspecified, so the order of parameters in the
     * URL is too.
     */
    @GET("User/Daily_Monthly_SalesDetails")
    Call<SalesDetailResponse> getSalesDetailsResponse(@QueryMap HashMap<String, String> queryMap);

    @POST("Location/SeatBooking")
    Call<SeatBookingResponse> seatBooking(@Body RequestBody content);

    @GET("User/GetQualitativeData")
    Call<UserQuestionResponse> fetchReviewQuestions(@Query("CustomerCode") String custcode);

    @POST("User/PartnerQualitativeUpdation")
    Call<UserAnswerResponse> saveQualitativeReview(@Body UserAnswerRequest request);

    /**
     * The UserID parameter is filled from the argument named custcode; only the query name decides
     * what is sent. Here the record count precedes the page number.
     */
    @GET("Partner/PinCodeSearch")
    Call<PinCodeSearchResponse> getPincodeSearchResponse(@Query("UserID") String custcode, @Query("PinCode") String pinCode,
                                                         @Query("RecordNo") String recordNo, @Query("PageNo") String pageNo);

    @GET("User/TargetDetails")
    Call<TargetDetailResponse> getTargetDetails(@QueryMap HashMap<String, String> queryMap);

    @GET("Location/SeatBookingAvalibility")
    Call<SeatBookingAvailabilityResponse> seatBookingAvailabilityMod(@Query("UserID") String userid,@Query("Date") String date);

    @GET("Location/SeatBookingHistory")
    Call<SeatBookingHistoryResponse> seatBookingHistory(@Query("UserID") String userid);

    /**
     * The path "." resolves to the base URL itself; Retrofit refuses an empty one.
     */
    @GET(".")
    Call<TargertAchievementResponse> getTargetQuarters();

    /**
     * The raw RequestBody is posted exactly as the caller built it.
     */
    @POST("Partner/CustomerSearch")
    Call<CustomerSearchResponse> postCustomerSearchRequest(@Body RequestBody content);

    /**
     * This method sends the same path and query map as getQtSalesDetailsResponse and differs only
     * in the model Gson fills. Gson skips JSON fields the target class lacks and leaves missing
     * ones at their defaults, so one reply can fill either type.
     */
    @GET("User/QuarterlySalesDetails")
    Call<QtHeadderListResponse> getQtHeadderList(@QueryMap HashMap<String, String> queryMap);

    @GET("User/QuarterlySalesDetails")
    Call<QtSalesListResponse> getQtSalesDetailsResponse(@QueryMap HashMap<String, String> queryMap);

    @GET("User/YearlySalesDetails")
    Call<YrSalesListResponse> getYrSalesDetailsResponse(@QueryMap HashMap<String, String> queryMap);

    /**
     * Four methods post to "Partner/GetOrders". The method chosen only decides how the reply is
     * parsed; what the server is asked for is defined entirely by the body.
     */
    @POST("Partner/GetOrders")
    Call<OrderDetailJsonResponse> getOrderDetailService(@Body RequestBody request);

    @POST("Partner/GetOrders")
    Call<OrderStatusJsonResponse> getOrderStatusService(@Body RequestBody request);

    @GET("Partner/GetDeliverySequence")
    Call<DeliveryAddressResponse> getDeliveryAddress(@Query("UserID") String userId);

    @GET("Partner/PartnerAddress")
    Call<BillingAddressResponse> getPartnerAddress(@Query("UserID") String userId);

    @GET("Partner/PreOrderIncoterms")
    Call<IncoTermResponse> getIncotermList(@Query("OrderType") String orderType);

    /**
     * PartnerId carries the customer code, and paging here is page number first, then page size.
     */
    @GET("User/CustomerCreditSummary")
    Call<CreditSummaryResponse> getCustomerCreditsSummary(@Query("UserID") String userid, @Query("PartnerId") String customerCode, @Query("PageNo") String pageNo, @Query("PageSize") String pageSize);

    @POST("Partner/GetOrders")
    Call<PaymentDueDetailResponse> getPaymentDetails(@Body RequestBody request);

    @GET("Partner/GetPaymentDues")
    Call<PaymentDueResponse> getPaymentDue(@Query("CustomerCode") String customerCode, @Query("Week") String week);

    /**
     * The body is a caller-built RequestBody, unlike the typed-request endpoints, which Gson
     * serializes.
     */
    @POST("Invoice/InvoiceCommitment")
    Call<InvoiceCommitResponse> saveInvoiceCommitment(@Body RequestBody content);

    @GET("Partner/GetChequePending")
    Call<ChequePendingJsonResponse> getCheques(@Query("CustomerCode") String customerCode, @Query("PageNo") String pageNo, @Query("RecordNo") String pageRecords);

    @POST("Partner/GetOrders")
    Call<ChequePendingDetailResponse> getCPDetails(@Body RequestBody content);

    @POST("Partner/PreOrderItemDetails")
    Call<PreOrderItemResponse> getPreorderDetailList(@Body RequestBody content);

    /**
     * The search criteria arrive as a map, so the null-value rule noted at getSalesDetailsResponse
     * applies here too.
     */
    @GET("Partner/ItemSearch")
    Call<PreOrderSearchResponse> searchPreorderItems(@QueryMap HashMap<String, String> queryMap);

    @POST("Partner/VisitLogSubmission")
    Call<ActivitySubmitResponse> postVisitSubmission(@Body RequestBody content);

    @GET("User/GetOrderStatus")
    Call<OrderStatusInfoResponse> getOrderStatusList(@Query("SalesOrderNumber") String axAppOrderNumber);

    @POST("Account/ValidateAccess")
    Call<LoginResponse> validateUserAccess(@Body UserAccessRequest request);

    @GET("Partner/VisitLogByID")
    Call<ActivityLogDetailResponse> getActivityLogDetail(@Query("VisitLogID") String visitLogNo);

    /**
     * Paging order here is size before number, the reverse of getChequeReport and
     * getCustomerInActive.
     */
    @GET("Partner/VisitLogHistory")
    Call<ActivityLogHistoryResponse> getVisitLogHistory(@Query("User") String user, @Query("CustomerCode") String customerCode,
                                                        @Query("PageSize") String pageSize, @Query("PageNo") String pageNo);

    /**
     * Query names are sent exactly as written, so this one goes out as UserId while most other
     * methods use UserID.
     */
    @GET("User/BusinessAccess")
    Call<BusinessAccessResponse> getBussinessList(@Query("UserId") String user,@Query("BranchCode") String branchCode);

    @GET("User/Attendancecheck")
    Call<CheckInResponse> attendenceCheck(@Query("UserID") String user);

    @POST("Location/GPSUpdation")
    Call<LocationUpdateResponse> sendLocationUpdate(@Body RequestBody content);

    /**
     * Gson serializes the EmailLoginRequest into the POST body.
     */
    @POST("Account/RegisterDevice")
    Call<EmailLoginResponse> sendSignInEmail(@Body EmailLoginRequest content);

    @POST("User/GetContactDetails")
    Call<PartnerDataResponse> getPartnerContactDetails(@Body PartnerDataRequest content);

    @POST("User/GetContactDetailsUpdate")
    Call<PartnerDataUpdateResponse> updatePartnerContactDetails(@Body PartnerDataUpdateRequest content);

    /**
     * The projection endpoints take their filters as a QueryMap; keys must match the server's
     * parameter names exactly.
     */
    @GET("User/ProjectionOfTheDay")
    Call<DailyProjectionResponse> getDailyProjectionResponse(@QueryMap HashMap<String, String> queryMap);

    @GET("User/WeeklyProjection")
    Call<WeeklyProjectionResponse> getWeeklyProjectionResponse(@QueryMap HashMap<String, String> queryMap);

    @POST("Partner/PartnerCity")
    Call<RegionResponse> sendCityRequest(@Body RequestBody content);

    /**
     * Two overloads target one endpoint. This one sends a caller-built RequestBody unchanged, and
     * the next has Gson serialize an AttendenceRequest. Java picks between them by the argument's
     * static type.
     */
    @POST("Partner/AttendanceUpdation")
    Call<AttendenceResponse>  attendenceUpdate(@Body RequestBody request);

    @POST("Partner/AttendanceUpdation")
    Call<AttendenceResponse>  attendenceUpdate(@Body AttendenceRequest request);

    /**
     * The path is sent exactly as written, lowercase first letter included. Whether it reaches the
     * same handler as the "Partner/..." paths depends on the server's case handling.
     */
    @POST("partner/OrderRelease")
    Call<OrderReleaseResponse>  submitOrderRelease(@Body RequestBody request);

    /**
     * The five hold enquiries below each take a QueryMap and differ in path and reply model. A
     * null value in any map fails the call.
     */
    @GET("User/BusinessHoldEnquiry")
    Call<BusinessHoldResponse>  getBusinessHoldEnquiry(@QueryMap HashMap<String, String> queryMap);

    @GET("User/BranchHoldEnquiry")
    Call<BranchHoldResponse>  getBranchHoldEnquiry(@QueryMap HashMap<String, String> queryMap);

    @GET("User/CreditHoldEnquiry")
    Call<CreditHoldResponse>  getCreditHoldEnquiry(@QueryMap HashMap<String, String> queryMap);

    @GET("User/TaxationHoldEnquiry")
    Call<TaxationHoldResponse>  getTaxationHoldEnquiry(@QueryMap HashMap<String, String> queryMap);

    @GET("User/OEMLFRHoldEnquiry")
    Call<LfrOemHoldResponse>  getOemLfrHoldEnquiry(@QueryMap HashMap<String, String> queryMap);

    /**
     * The reply is parsed into SalesReportResponse; postSalesDetailsReport posts to a different
     * "User" path and reads SalesReportDataResponse.
     */
    @GET("User/SalesDetailsReport")
    Call<SalesReportResponse>  getSalesDetailsReport(@QueryMap HashMap<String, String> queryMap);

    /**
     * The cover and bounce cheque lists take their parameters as maps; the shared path prefix is
     * "Partner".
     */
    @GET("Partner/CoverCheque")
    Call<CoverChequeResponse>  getCoverChequeList(@QueryMap HashMap<String, String> queryMap);

    @GET("Partner/BounceCheque")
    Call<BounceChequeResponse>  getBounceChequeList(@QueryMap HashMap<String, String> queryMap);

    /**
     * Paging uses PageNo and RecordNo, in that order, as in getChequeReport.
     */
    @GET("User/CustomerInActive")
    Call<CustomerInActiveResponse>  getCustomerInActive(@Query("UserID") String userId, @Query("PageNo") String pageNo, @Query("RecordNo") String pageRecords);

    @GET("User/GetCustomerStatus")
    Call<CustomerStatusResponse> getCustomerStatus(@Query("CustomerCode") String customerCode);

    /**
     * The typed request is serialized by Gson, so its field names become the JSON keys the server
     * reads.
     */
    @POST("User/CustomerBlockStatusUpdate")
    Call<CustomerUnBlockResponse>  updateCustomerStatus(@Body CustomerUnBlockRequest request);

    /**
     * The feedback body is a raw RequestBody, so the caller supplies the media type.
     */
    @POST("User/TicketFeedBack")
    Call<TicketFeedbackResponse>  submitFeedback(@Body RequestBody body);

    @GET
    Call<ResponseBody> downloadFileFromUrl(@Url String fileUrl );

    /**
     * The typed LogoutRequest is serialized by Gson, like the other Account endpoints that take
     * request models.
     */
    @POST("Account/Logout")
    Call<LogoutResponse> logoutUser(@Body LogoutRequest logoutRequest);

}
