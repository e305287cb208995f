/*
 * Response type for the summary request; it adds nothing to BaseResponse.
 */
package com.tellazo.whatsup.redwhatsup.targetachievement.model;

import com.tellazo.whatsup.common.model.BaseResponse;

public class TargertAchievementResponse extends BaseResponse {
}
