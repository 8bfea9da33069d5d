package com.lanveria.common.utils;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.php.PhpModel;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

/**
 * Sends a request built from a fresh targetClass instance in onThreadRun, then parses phpResult
 * into another fresh instance and saves it in onAfterUIRun. Classes whose name contains "Goods"
 * also get stat records.
 */
class PhpRequestTask extends BackgroundTask
{
  private final int type;
  private final Class targetClass;
  PhpResult phpResult = new PhpResult();
  PhpModel requestModel;
  PhpRequest post;
  private final int goodsParam;

  PhpRequestTask(Class modelClass, int type, int goodsParam)
  {
    this.targetClass = modelClass;
    this.type = type;
    this.goodsParam = goodsParam;
  }

  public void onAfterUIRun()
  {
    // With no result, Goods classes close timed record 10033 and report ret_code 1.
    if (this.phpResult == null)
    {
      if (this.targetClass.getName().contains("Goods"))
      {
        StatUploader.endTimedRecord(10033, true);
        UploadReporter.sessionFor(100013).recordParam(100013, "end_time", Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
        UploadReporter.sessionFor(100013).recordParam(100013, "ret_code", Integer.valueOf(1), true, new int[0]);
      }
      return;
    }
    // Only code 0 is parsed; any other code returns without recording anything.
    if (this.phpResult.resultCode == 0)
    {
      if (this.targetClass.getName().contains("Goods"))
      {
        UploadReporter.sessionFor(100013).recordParam(100013, "end_time", Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
        UploadReporter.sessionFor(100013).recordParam(100013, "ret_code", Integer.valueOf(0), true, new int[0]);
      }
      try
      {
        // A new instance parses the data; the one built in onThreadRun is not reused.
        PhpModel model = (PhpModel)this.targetClass.newInstance();
        if (model.parseData(this.phpResult.response))
        {
          CacheInfo info = new CacheInfo();
          info.enabled = true;
          info.duration = model.getDuration();
          // Saved together with an enabled CacheInfo carrying the model's duration, under
          // this.type.
          Prefs.saveModel(model, info, this.type);
          if (this.targetClass.getName().contains("Goods"))
          {
            // For Goods, 10034 marks a saved model; a parse failure or exception ends 10033
            // instead.
            StatUploader.endTimedRecord(10034, true);
            return;
          }
        }
        else if (this.targetClass.getName().contains("Goods"))
        {
          StatUploader.endTimedRecord(10033, true);
          return;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        if (this.targetClass.getName().contains("Goods"))
        {
          StatUploader.endTimedRecord(10033, true);
          return;
        }
      }
    }
  }

  public void onThreadRun()
  {
    try
    {
      // If instantiation fails, no request is sent and phpResult keeps its constructed state.
      this.requestModel = ((PhpModel)this.targetClass.newInstance());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    this.post = new PhpRequest();
    this.post.setTag(this.requestModel.getTag());
    TreeMap params = new TreeMap();
    // The TreeMap keeps parameter keys in sorted order.
    params.put("cat", Integer.valueOf(this.type));
    if (this.targetClass.getName().contains("Goods"))
    {
      // Only Goods classes pass goodsParam as an extra request argument.
      this.post.request(this.phpResult, this.requestModel.getRequestName(), params, this.requestModel.getRequestOption(), this.goodsParam);
      return;
    }
    this.post.request(this.phpResult, this.requestModel.getRequestName(), params, this.requestModel.getRequestOption());
  }

  public void onUIBackPressed()
  {
  }
}
