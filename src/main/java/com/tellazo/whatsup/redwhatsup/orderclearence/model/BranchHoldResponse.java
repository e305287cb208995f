/*
 * Response body for the branch hold request. It adds to BaseResponse the JSON "Data" array parsed
 * into BranchHoldItem rows, and the list stays null when "Data" is absent.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class BranchHoldResponse extends BaseResponse{

  @SerializedName("Data")
  ArrayList<BranchHoldItem> branchHoldList;



  public ArrayList<BranchHoldItem> getBranchHoldList() {
    return branchHoldList;
  }

  public void setBranchHoldList(ArrayList<BranchHoldItem> branchHoldList) {
    this.branchHoldList = branchHoldList;
  }
}
