/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.testsuite;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the named JUnit 4 test classes, prints each failure and closes with "N passed, N failed".
 * A name that is not a class counts as a failure.
 */
public class TestRunner {

	private final List<String> classNames = new ArrayList<String>();

	public void addClassName(String className) {
		classNames.add(className);
	}

	public void run() {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		int missing = 0;
		for (String name : classNames) {
			try {
				classes.add(Class.forName(name));
			} catch (ClassNotFoundException e) {
				System.out.println("FAILED " + name + ": no such class");
				missing++;
			}
		}
		Result result = new JUnitCore().run(classes.toArray(new Class<?>[0]));
		for (Failure failure : result.getFailures()) {
			System.out.println("FAILED " + failure);
		}
		System.out.println((result.getRunCount() - result.getFailureCount()) + " passed, "
				+ (result.getFailureCount() + missing) + " failed");
	}
}
