/*
 * Background thread that copies the owner's process standard output line by line to System.out
 * until the stream ends, then clears the owner's process field. Any exception ends the thread
 * quietly and leaves that field set.
 */
package ui.browser;

import java.io.BufferedReader;
import java.io.InputStreamReader;

final class ProcessOutputReader extends Thread {
   private ViewerProcess owner;

   ProcessOutputReader(ViewerProcess owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      try {
         // Reads with the platform default charset; owner.process must already be assigned when
         // the thread starts.
         BufferedReader reader = new BufferedReader(new InputStreamReader(this.owner.process.getInputStream()));

         String line;
         while((line = reader.readLine()) != null) {
            System.out.println(line);
         }

         this.owner.process = null;
      } catch (Exception e) {
         return;
      }
   }
}
