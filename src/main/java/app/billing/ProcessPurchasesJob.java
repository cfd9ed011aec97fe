/*
 * Takes a set of purchases and keeps those in the PURCHASED state whose signature verifies against
 * the app's RSA public key. Of these, it consumes each one whose SKUs all belong to the hearts
 * product ids. Each consume goes through the repository's BillingClientImpl, and its outcome
 * reaches a PurchaseAcknowledgeListener built for that purchase. invoke makes a fresh job through
 * create and runs invokeSuspend directly. The body has no suspension point, so it finishes in one
 * pass on the launching dispatcher's thread.
 */
package app.billing;

import android.util.Base64;

import app.ralvatix.play.R;

import app.billing2.BillingClientImpl;
import app.billing2.BillingResult;
import app.billing2.BillingResults;
import app.billing2.ConsumeCallable;
import app.billing2.QueryParams;
import app.billing2.ResultNotifier;
import com.android.billingclient.api.Purchase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Future;

@DebugMetadata(
  f = "BillingRepository.kt",
  l = {},
  m = "invokeSuspend",
  c = "app.ralvatix.play.billing.BillingRepository$processPurchases$1"
)
public final class ProcessPurchasesJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

  public CoroutineScope scope;

  public final BillingRepository repository;

  public final Set purchases;

  @Override
  public final Object invokeSuspend (Object result) {
    ResultKt.throwOnFailure(result);

    // Keep purchased (not pending) purchases with a valid signature.
    HashSet set = new HashSet<Purchase>(purchases.size());

    // Pending and other non-PURCHASED states are skipped before any signature work, so this pass
    // does not consume a pending purchase.
    for (Iterator iterator = purchases.iterator(); iterator.hasNext(); ) {
      Object element = iterator.next();
      Purchase it = (Purchase) element;
      if (it.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
        boolean valid = isSignatureValid(it);
        if (valid) {
          set.add(element);
        }
      }
    }

    Iterable validPurchases = (Iterable) set;

    ArrayList consumables = new ArrayList();
    Iterator iterator = validPurchases.iterator();

    while (iterator.hasNext()) {
      Object element = iterator.next();
      Purchase it = (Purchase) element;
      // containsAll requires every SKU to be a hearts id: [hearts_option_2] qualifies,
      // [hearts_option_2, other] does not, and an empty SKU list also qualifies.
      boolean isConsumable = BillingRepository.ProductIds.productIds.containsAll(it.getSkus());
      if (isConsumable) {
        consumables.add(element);
      }
    }

    // Consume each remaining purchase.
    for (Object element : consumables) {
      Purchase purchase = (Purchase) element;
      String purchaseToken = purchase.getPurchaseToken();
      // A missing token throws out of the loop, so the purchases after it in this pass are not
      // consumed.
      if (purchaseToken == null) {
        throw new IllegalArgumentException("Purchase token must be set");
      }
      QueryParams consumeParams = new QueryParams(null);
      // The token is carried in the skuType field, and that field is what the listener receives on
      // the synchronous path.
      consumeParams.skuType = purchaseToken;
      BillingClientImpl client = (BillingClientImpl) repository.playStoreBillingClient;
      PurchaseAcknowledgeListener listener = new PurchaseAcknowledgeListener(purchase, repository);
      BillingResult billingResult;
      if (!client.isReady()) {
        billingResult = BillingResults.SERVICE_DISCONNECTED;
      }
      else {
        // Consumes on the client's executor with a 30000 ms (30 s) timeout handled by
        // ResultNotifier; a non-null future means the listener is called later, so the loop moves
        // on.
        Future future = client.submitWithTimeout(new ConsumeCallable(client, consumeParams, listener), 30000L, new ResultNotifier(listener, consumeParams));
        if (future != null) {
          continue;
        }
        billingResult = client.getStateErrorResult();
      }
      // A client that is not ready, or a null future, is reported synchronously; the listener acts
      // only on code 0, so these failures go no further.
      listener.onConsumeResponse(billingResult, consumeParams.skuType);
    }

    return Unit.INSTANCE;
  }


  @Override
  public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
    return ((ProcessPurchasesJob) (Continuation) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
  }


  @Override
  public final Continuation<Unit> create (Object value, Continuation<?> completion) {
    ProcessPurchasesJob job = new ProcessPurchasesJob(repository, purchases, completion);
    job.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) job;
  }

  public ProcessPurchasesJob(BillingRepository repository, Set purchases, Continuation completion) {
    super(2, completion);
    this.repository = repository;
    this.purchases = purchases;
  }

  private boolean isSignatureValid (Purchase purchase) {
    // The key comes from a string resource and is Base64-decoded as an X.509-encoded RSA public
    // key.
    String base64PublicKey = repository.application.getString(R.string.BASE_64_ENCODED_PUBLIC_KEY);
    String signedData = purchase.getOriginalJson();
    String signature = purchase.getSignature();

    boolean result;
    // If the key, the JSON or the signature is empty, the purchase counts as unverified without
    // any decoding.
    if (!(base64PublicKey.length() == 0) && !(signedData.length() == 0) && !(signature.length() == 0)) {
      PublicKey key = null;
      Signature sig;
      boolean verified;
      try {
        // Only the algorithm and key-spec errors are caught here, so a key string that is not
        // valid Base64 lets IllegalArgumentException escape.
        byte[] decodedKey = Base64.decode(base64PublicKey, 0);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
      }
      catch (NoSuchAlgorithmException e) {
        throw new RuntimeException((Throwable) e);
      }
      catch (InvalidKeySpecException e) {
        // A malformed key spec becomes an IOException rethrown unchecked, which ends the job
        // rather than returning false.
        throw sneakyThrow(new IOException((Throwable) e));
      }


      try {
        byte[] bytes = Base64.decode(signature, 0);

        try {
          sig = Signature.getInstance("SHA1withRSA");
          sig.initVerify(key);
          byte[] dataBytes = signedData.getBytes(Charsets.UTF_8);
          sig.update(dataBytes);
          // Verifies the SHA1withRSA signature over the exact UTF-8 bytes of the purchase's
          // original JSON, so that JSON must not be reformatted before this check.
          verified = sig.verify(bytes);
        }
        catch (NoSuchAlgorithmException e) {
          throw new RuntimeException((Throwable) e);
        }
        catch (InvalidKeyException e) {
          verified = false;
        }
        catch (SignatureException e) {
          verified = false;
        }
      }
      catch (IllegalArgumentException e) {
        // A signature that is not valid Base64 is treated as unverified.
        verified = false;
      }
      result = verified;
    }
    else {
      result = false;
    }

    return result;
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
    throw (T) thrown;
  }


}
