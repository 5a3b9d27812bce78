/*
 * Instrumentation test case that runs against the plain Application class.
 */
package cn.velrenex.hybcanlendar;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
