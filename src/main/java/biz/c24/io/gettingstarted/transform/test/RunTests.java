package biz.c24.io.gettingstarted.transform.test;

import biz.c24.io.api.testsuite.TestRunner;

public class RunTests extends TestRunner {

   /**
    * RunTests constructor.
    */
   public RunTests() {
      // The test class is named by a string, so renaming it fails only at run time.
      addClassName("biz.c24.io.gettingstarted.transform.test.Test_GenerateContactList");
   }

   /**
    * The main method.
    *
    * @param args The input arguments.
    */
   public static void main(String[] args) {
      RunTests runner = new RunTests();
      runner.run();
   }
}
