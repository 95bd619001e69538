/*
 * Supports the personal manager screen with three independent steps: a session request for a
 * client's manager, a request for the manager's photo, and an intent to the device's contact
 * editor. Both requests post JSON to CRM paths and parse the payload of the common envelope into
 * the given callback.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import by.st.priormobile.beans.helper.manager.PersonalManagerInfoBean;

/**
 * Loads the signed-in client's personal manager and the manager's photo, and offers the manager to the
 * device's contacts.
 */
public class PersonalManagerLoader {

    public static final String PATH_MANAGER_INFO = "CrmRequests/GetPersonalManagerInfo";
    public static final String PATH_MANAGER_PHOTO = "CrmRequests/GetPersonalManagerPhoto";

    public void load(Context context, int clientId, ResultCallback<PersonalManagerInfoBean> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "clientId", clientId);
        ApiCalls.post(context, PATH_MANAGER_INFO, body, new TypeToken<BaseResponse<PersonalManagerInfoBean>>() {}.getType(), callback);
    }

    public void loadPhoto(Context context, String photoId, String sessionId, String accountNumber,
                          ResultCallback<ManagerPhotoBean> callback) {
        // The photo body starts empty instead of from the session body, so the session id and
        // account number come only from the caller's arguments.
        JSONObject body = BaseRequest.newJsonBody();
        ApiCalls.put(body, "sessionId", sessionId);
        ApiCalls.put(body, "accountNumber", accountNumber);
        ApiCalls.put(body, "photoId", photoId);
        ApiCalls.post(context, PATH_MANAGER_PHOTO, body, new TypeToken<BaseResponse<ManagerPhotoBean>>() {}.getType(), callback);
    }

    /** Opens the device's new-contact form filled with the manager's name, phone and e-mail. */
    public void addToContacts(Activity activity, PersonalManagerInfoBean manager, ManagerPhotoBean photo) {
        // The insert action with the raw-contact type opens the contacts app's new-contact form.
        // Nothing is saved until the user confirms there.
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        // The display name is the first and last name joined by a single space.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, manager.getFirstName() + " " + manager.getLastName());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, manager.getMobilePhone());
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, manager.getEmail());
        activity.startActivity(intent);
    }
}
