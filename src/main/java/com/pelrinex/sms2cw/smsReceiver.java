/*
 * Joins the parts of an incoming SMS into one body and starts the playMorse service with the
 * sender and body as the KEY_FROM and KEY_BODY extras.
 */
package com.pelrinex.sms2cw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

/**
 * Receives android.provider.Telephony.SMS_RECEIVED and starts playMorse with the sender and body.
 */
public class smsReceiver extends BroadcastReceiver {

 @Override
 public void onReceive(Context context, Intent intent) {
  
  // Each PDU is one part of the message; the parts of a multi-part message come in order.
  Object[] pdus = (Object[]) intent.getExtras().get("pdus");
  // With no PDUs the loop never runs and the service gets empty strings for both.
  String from = "";
  String body = "";
  
  for (Object pdu : pdus) {
   SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
   // Overwritten on every part, so the sender passed on is the last part's.
   from = sms.getOriginatingAddress();
   body = body + sms.getMessageBody();
  }
  
  Intent play = new Intent(context, playMorse.class);
  play.putExtra("KEY_FROM", from);
  play.putExtra("KEY_BODY", body);
  context.startService(play);
 }

}
