// Stands in for mobile-ffmpeg's AsyncFFmpegExecuteTask: runs this machine's ffmpeg with the given arguments in
// the background (AsyncTask), hands each output line to Config's log callback on the main looper, and the real exit code
// to the execute callback on the main looper.
package com.arthenica.mobileffmpeg;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AsyncFFmpegExecuteTask extends AsyncTask<Void, Void, Integer> {
    private final long id;
    private final String[] arguments;
    private final ExecuteCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AsyncFFmpegExecuteTask(long executionId, String[] arguments, ExecuteCallback callback) {
        this.id = executionId;
        this.arguments = arguments;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        List<String> command = new ArrayList<>();
        // ProcessBuilder finds this name on the PATH; the library runs its bundled native ffmpeg
        // in-process instead.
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
        LogMessage message = new LogMessage(line);
        main.post(() -> {
            if (Config.logCallbackFunction != null) Config.logCallbackFunction.apply(message);
        });
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        if (callback != null) callback.apply(id, returnCode);
    }
}
