/*
 * Runs one of several zero-argument tasks chosen by kind, each reading the owner and argument
 * captured at construction. Some tasks compute a value: the DataStore file for a preferences name,
 * a blocking gRPC saveDevice call built from a device session, or a parameter list with a
 * saved-state handle placed first. The rest go through runTask and return Unit. They forward
 * HTTP/2 settings or a new stream to a connection listener, deliver a list to a receiver, or fill
 * a SingleFactory's value on the first run.
 */
package sessions;

import android.content.Context;

import androidx.lifecycle.q0_2;

import kotlin.Unit;

import io.grpc.stub.ClientCalls;

import com.google.protobuf.e0_2;

import delivery.Delivery;

import kotlin.jvm.functions.Function0;

import http2.Connection;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Settings;
import http2.Stream;

import instance.SingleFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import io.grpc.protobuf.lite.ProtoLiteUtils;

import notification.DeviceRequest;
import notification.DeviceResponse;
import notification.NotificationGrpc;
import notification.NotificationStub;

import parameters.ParameterList;

import okhttp3.internal.platform.Platform;

import io.grpc.Channel;
import kotlin.jvm.internal.Intrinsics;
import io.grpc.MethodDescriptor;
import runtime.ResolutionContext;

import app.session.DeviceSession;
import app.session.SessionStore;

import io.grpc.stub.AbstractStub;

import viewmodel.SavedStateViewModelFactory;

// Zero-argument tasks kept in a single class; kind picks the body
public final class SessionsTask extends Lambda implements Function0 {

    /**
     * Owner and argument types depend on kind: 0 Context and PrefStoreDelegate, 1 DeviceSession
     * and SessionStore, 2 Connection and ObjectRef of Settings, 3 Connection and Stream, 4
     * SavedStateViewModelFactory and handle, 5 Delivery and List, default SingleFactory and
     * ResolutionContext. A mismatched pair fails with ClassCastException when invoked.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    /**
     * Arity zero, matching Function0. Owner comes before kind in the argument order, and nothing
     * ties the pair to the kind until invoke casts them.
     */
    public SessionsTask(Object owner, int kind, Object argument) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final Context context = (Context)owner;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                String prefix = ((prefstore.PrefStoreDelegate)argument).name;
                Intrinsics.checkNotNullParameter(prefix, "name");
                // The name gets the .preferences_pb suffix and the file lives under datastore in
                // the app's files directory. A name of settings resolves to
                // datastore/settings.preferences_pb inside that directory.
                String fileName = Intrinsics.stringPlus(prefix, ".preferences_pb");
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                return new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", fileName));
            }
            case 1: {
                // Copies user id, refresh token, token, platform and device from the session owner
                // into a DeviceRequest, setting one field at a time.
                e0_2 builder = DeviceRequest.newBuilder();
                String userId = ((DeviceSession)owner).userId;
                builder.d();
                DeviceRequest.setUserId((DeviceRequest)builder.t, userId);
                String refreshToken = ((DeviceSession)owner).refreshToken;
                builder.d();
                DeviceRequest.setRefreshToken((DeviceRequest)builder.t, refreshToken);
                String token = ((DeviceSession)owner).token;
                builder.d();
                DeviceRequest.setToken((DeviceRequest)builder.t, token);
                String platform = ((DeviceSession)owner).platform;
                builder.d();
                DeviceRequest.setPlatform((DeviceRequest)builder.t, platform);
                String device = ((DeviceSession)owner).device;
                builder.d();
                DeviceRequest.setDevice((DeviceRequest)builder.t, device);
                DeviceRequest request = (DeviceRequest)builder.b();
                // The stub comes from the SessionStore argument and carries a 30 second deadline,
                // which the call below picks up through getCallOptions.
                AbstractStub notificationStub = ((NotificationStub)((SessionStore)argument).store.getValue()).withDeadlineAfter(30, TimeUnit.SECONDS);
                Channel channel = notificationStub.getChannel();
                MethodDescriptor method = NotificationGrpc.saveDeviceMethod;
                // The unary saveDevice method is built once, under the class lock
                if (method == null) {
                    synchronized (NotificationGrpc.class) {
                        // Read again under the lock, so a thread that waited does not build a
                        // second descriptor after another thread has stored one.
                        method = NotificationGrpc.saveDeviceMethod;
                        if (method == null) {
                            MethodDescriptor.Builder methodBuilder = MethodDescriptor.newBuilder();
                            methodBuilder.setType(MethodDescriptor.MethodType.UNARY);
                            // generateFullMethodName joins the service and method names with a
                            // slash, giving the gRPC path of saveDevice. The request and response
                            // marshallers are built from the default protobuf instances.
                            methodBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.notification.NotificationService", "saveDevice"));
                            methodBuilder.setSampledToLocalTracing(true);
                            DeviceRequest defaultRequest = DeviceRequest.getDefaultInstance();
                            methodBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultRequest));
                            DeviceResponse defaultResponse = DeviceResponse.getDefaultInstance();
                            methodBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultResponse));
                            method = methodBuilder.build();
                            NotificationGrpc.saveDeviceMethod = method;
                        }
                    }
                }
                // Blocks the calling thread until the response arrives or the call fails. A
                // failure, including an expired 30 second deadline, makes gRPC throw
                // StatusRuntimeException.
                return (DeviceResponse)ClientCalls.blockingUnaryCall(channel, method, notificationStub.getCallOptions(), request);
            }
            // Kinds 2, 3 and 5, and every kind without a case of its own, only act through runTask
            // and return Unit.
            case 2: 
                this.runTask();
                return Unit.INSTANCE;
            case 3: 
                this.runTask();
                return Unit.INSTANCE;
            case 4: {
            	// Parameters come from the factory's optional parameters function. A missing
            	// function and a null result both fall back to a new empty ParameterList.
            	Function0 parametersFactory = (Function0)((SavedStateViewModelFactory)owner).params.parameters;
            	ParameterList parameterList;
            	if(parametersFactory == null)  {
            		parameterList = null;
            	}
            	else {
            		parameterList = ((ParameterList)parametersFactory.invoke());
            	}
            	if(parameterList == null) {
            		parameterList = new ParameterList();
            	}
            	q0_2 handle = (q0_2)argument;
            	Intrinsics.checkNotNullParameter(handle, "value");
            	// The handle goes in at index 0, ahead of any existing values, so parameters a and
            	// b become handle, a, b.
            	parameterList.values.add(0, handle);
            	return parameterList;
            }
            case 5: 
                this.runTask();
                return Unit.INSTANCE;

            default: {
                this.runTask();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Carries out the side effect for a task. invoke calls it only for kinds 2, 3 and 5 and for
     * kinds without a case of their own.
     */
    public final void runTask() {
        switch (kind) {
            case 2: {
                final Connection connection = (Connection)owner;
                // The Settings value is read from the ObjectRef only when the task runs, so it
                // sees whatever the ref holds at that moment.
                final Settings settings = (Settings)((Ref.ObjectRef)this.argument).element;
                connection.listener.onSettings(connection, settings);
                break;
            }
            case 3: {
                try {
                    ((Connection)owner).listener.onStream((Stream)this.argument);
                }
                catch (IOException ex) {
                    // A listener failure is logged at INFO level with the connection name, then
                    // the stream is closed with PROTOCOL_ERROR. An IOException from that close is
                    // dropped, so the task still ends normally.
                    final Platform platform = Platform.Companion.get();
                    String message = Intrinsics.stringPlus("Http2Connection.Listener failure for ", ((Connection)owner).name);

                    platform.log(message, Platform.INFO, ex);
                    final Stream stream = (Stream)this.argument;
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, ex);
                    }
                    catch (IOException e) {
                    }
                }
                break;
            }
            case 5: {
                final Delivery delivery = (Delivery)owner;
                final List list = (List)this.argument;
                // Hands the list to the delivery's receiver together with its tag.
                delivery.receiver.deliver(list, delivery.tag);
                break;
            }
            default: {
                final SingleFactory factory = (SingleFactory)owner;
                // Creates the value through the factory only when none is stored yet, so later
                // runs keep the first instance.
                if (factory.value == null) {
                    factory.value = factory.create((ResolutionContext)this.argument);
                    break;
                }
                break;
            }
        }
    }

}
