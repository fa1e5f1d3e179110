/*
 * Binder interface of the main service: registering a client listener, sending or putting a data
 * map together with a list, removing keys, setting a filter mode and pushing a notification
 * update. IpcServiceMainProxy implements it over a binder.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import app.notification5.NotificationKey;

import java.util.ArrayList;
import java.util.HashMap;

public interface IIpcServiceMain extends IInterface {

    void putDataMap(HashMap map, ArrayList arrayList) throws RemoteException;

    void registerListener(IIpcClientNls binder, boolean z);

    void removeKeys(ArrayList arrayList) throws RemoteException;

    void sendDataMap(HashMap map, ArrayList arrayList) throws RemoteException;

    void setFilterMode(int i);

    void setUpdate(NotificationKey parcelable) throws RemoteException;
}
