// A stand-in for the EasyPermissions library (AfterPermissionGranted), written for this project:
// only the members the app uses.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method to run again once the permissions of this request code are granted. This
 * stand-in does not act on it: the app's onPermissionsGranted already runs that method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
