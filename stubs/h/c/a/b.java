// Stands in for mobile-ffmpeg's AsyncFFmpegExecuteTask (h.c.a.b): runs this machine's ffmpeg with the given arguments in
// the background (AsyncTask), hands each output line to Config's log callback on the main looper, and the real exit code
// to the execute callback on the main looper.
package h.c.a;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b extends AsyncTask<Void, Void, Integer> {
    private final long id;
    private final String[] arguments;
    private final c callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public b(long executionId, String[] arguments, c callback) {
        this.id = executionId;
        this.arguments = arguments;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) log(line);
            }
            return process.waitFor();
        } catch (Exception e) {
            log(String.valueOf(e));
            return 1;
        }
    }

    private void log(String line) {
        h_2 message = new h_2(line);
        main.post(() -> {
            if (Config.a != null) Config.a.a(message);
        });
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        if (callback != null) callback.a(id, returnCode);
    }
}
