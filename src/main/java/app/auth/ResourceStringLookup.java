/*
 * Looks up string resources by name in the package that owns a known Google Play services
 * resource, and returns null when no string of that name exists.
 */
package app.auth;

import android.content.Context;
import android.content.res.Resources;
import com.google.android.gms.common.internal.Preconditions;

import javax.annotation.Nullable;

public class ResourceStringLookup
{
  public final Resources resources;
  public final String packageName;
  
  public ResourceStringLookup(Context context)
  {
    Preconditions.checkNotNull(context);
    resources = context.getResources();
    packageName = resources.getResourcePackageName(GmsResources.common_google_play_services_unknown_issue);
  }
  
  @Nullable
  public String getStringByName(String name)
  {
    int id = resources.getIdentifier(name, "string", packageName);
    // getIdentifier returns 0 when nothing matches.
    if (id == 0) {
      return null;
    }
    return resources.getString(id);
  }
}
