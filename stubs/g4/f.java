// Stand-in for the messaging IPC client's sender (kind 0): sends the queued requests over the connected messenger.
package g4;

import android.os.Message;
import android.os.RemoteException;

import app.dispatch.DispatchTask;

import java.util.concurrent.TimeUnit;

public class f implements Runnable {
    private final h client;
    private final int kind;

    public f(h client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        while (kind == 0) {
            i request;
            Message message = Message.obtain();
            synchronized (client) {
                if (client.a != 2 || (request = client.d.poll()) == null) {
                    return;
                }
                client.e.put(request.a, request);
                client.f.c.schedule(new DispatchTask(18, client, request), 30, TimeUnit.SECONDS);
                message.arg1 = request.a;
                message.setData(request.data);
                try {
                    client.c.a.send(message);
                } catch (RemoteException e) {
                    client.a(2, e.getMessage());
                }
            }
        }
    }
}
