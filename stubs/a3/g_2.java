// Stand-in for the messaging IPC's messenger wrapper (also used as measurement's event interceptor).
package a3;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

public class g_2 implements e5.y1_2 {
    public Messenger a;

    public g_2(IBinder binder) throws RemoteException {
        String descriptor = binder.getInterfaceDescriptor();
        if (!"android.os.IMessenger".equals(descriptor)) {
            throw new RemoteException("Invalid interface descriptor: " + descriptor);
        }
        a = new Messenger(binder);
    }
}
