/*
 * Serves two JavaScript actions on Android: each shows a long toast, then sends the first argument
 * back as the success result, or sends an error when that argument is null or empty.
 */
package cn.talrevik.cordova.plugin.Pear;

import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class echoes a string called from JavaScript.
 */
public class Pear extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // An unmatched action falls through to return false, which tells Cordova this plugin did
        // not handle the call.
        if (action.equals("coolMethod000")) {
            String message = args.getString(0);
            String greeting = "Pear: Hello!" + message;
            Toast.makeText(this.cordova.getActivity(), greeting, Toast.LENGTH_LONG).show();
            this.coolMethod(message, callbackContext);
            return true;
        }
        else if(action.equals("eat")){
            // A missing index 0 throws here, out of execute, so eat's catch block never sees that
            // case.
            args.getString(0);
            this.eat(args, callbackContext);
            return true;
        }
        return false;
    }

    private void coolMethod(String message, CallbackContext callbackContext) {
        if (message != null && message.length() > 0) {
            callbackContext.success(message);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    private void eat(JSONArray args, CallbackContext callbackContext){
        try {
            String message=args.getString(0);
            if (message != null && message.length() > 0) {
                Toast.makeText(this.cordova.getActivity(), "In Pear.eat with message: " + message, Toast.LENGTH_LONG).show();
                callbackContext.success(message);
            } else {
                callbackContext.error("Expected one non-empty string argument.");
            }
        }catch (Exception e){
            // Any exception raised while reading or echoing is turned into an error callback that
            // carries the exception's message.
            callbackContext.error(e.getMessage());
        }
    }
}
