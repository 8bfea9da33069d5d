package com.lanveria.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;

/**
 * System.loadInit messages through the generated builders and parsers.
 */
public class LoadInitProtoTest {

  private static Common$requestHeader$Builder header() {
    return Common$requestHeader.newBuilder().setApi(3).setLangtype(2).setMid(4000000001L)
        .setMtkey("k3y").setProtocol(1).setSid(7).setSig("0a1b").setTime(1700000000L)
        .setUnid(9).setVersion("2.3.0").setVkey("vk").setVmid(11);
  }

  @Test
  public void requestWithHeaderKeepsEveryField() throws Exception {
    LoadInit$loadInitRequest request = LoadInit$loadInitRequest.newBuilder()
        .setHeader(header())
        .setParam(LoadInit$loadInitRequest$parameter.newBuilder().setAPNSToken("tok"))
        .build();

    LoadInit$loadInitRequest parsed = LoadInit$loadInitRequest.parseFrom(request.toByteArray());

    assertEquals(request, parsed);
    Common$requestHeader h = parsed.getHeader();
    assertEquals(3, h.getApi());
    assertEquals(4000000001L, h.getMid());
    assertEquals("k3y", h.getMtkey());
    assertEquals("0a1b", h.getSig());
    assertEquals(1700000000L, h.getTime());
    assertEquals("2.3.0", h.getVersion());
    assertEquals(11, h.getVmid());
    assertEquals("tok", parsed.getParam().getAPNSToken());
  }

  @Test
  public void responseWithUserAndNoticesParsesWhole() throws Exception {
    LoadInit$loadInitResponse$serverInfo game = LoadInit$loadInitResponse$serverInfo.newBuilder()
        .setServer("127.0.0.1").setPort(9001).build();
    LoadInit$loadInitResponse$userInfo user = LoadInit$loadInitResponse$userInfo.newBuilder()
        .setMnick("ann").setMmoney(123456789012L).setSngsub(-5)
        .setMvars(LoadInit$loadInitResponse$varibles.newBuilder().setCredit(42).setProxyIP("10.0.0.2")
            .setMttserv(LoadInit$loadInitResponse$mttServer.newBuilder().setGameserv(game)))
        .setMother(LoadInit$loadInitResponse$otherInfo.newBuilder().addDiamond(1).addDiamond(3)
            .setMbig("b").setSngr3LoseCount(8))
        .build();
    LoadInit$loadInitResponse response = LoadInit$loadInitResponse.newBuilder()
        .setSys(Common$systemInfo.newBuilder().setVersion("1").setServerStatus(0))
        .setTime(99L)
        .setRet(LoadInit$loadInitResponse$results.newBuilder().setAUser(user)
            .addANotice(LoadInit$loadInitResponse$notice.newBuilder().setContent("first").setTid(1))
            .addANotice(LoadInit$loadInitResponse$notice.newBuilder().setContent("second").setType(2)))
        .build();

    LoadInit$loadInitResponse parsed = LoadInit$loadInitResponse.parseFrom(response.toByteArray());

    assertEquals(response, parsed);
    LoadInit$loadInitResponse$userInfo u = parsed.getRet().getAUser();
    assertEquals("ann", u.getMnick());
    assertEquals(-5L, u.getSngsub());
    assertEquals(42, u.getMvars().getCredit());
    assertEquals("127.0.0.1", u.getMvars().getMttserv().getGameserv().getServer());
    assertEquals(9001, u.getMvars().getMttserv().getGameserv().getPort());
    assertFalse(u.getMvars().getMttserv().hasSigserv());
    assertEquals(2, u.getMother().getDiamondCount());
    assertEquals(8, u.getMother().getSngr3LoseCount());
    assertEquals(2, parsed.getRet().getANoticeCount());
    assertEquals("second", parsed.getRet().getANotice(1).getContent());
    assertEquals(2, parsed.getRet().getANotice(1).getType());
  }

  @Test
  public void requiredFieldUnsetFailsBuildButNotBuildPartial() throws Exception {
    Common$requestHeader$Builder noSig = header().clearSig();
    try {
      noSig.build();
      fail("build() without sig");
    } catch (UninitializedMessageException expected) {
    }
    Common$requestHeader partial = noSig.buildPartial();
    assertFalse(partial.isInitialized());
    assertEquals("k3y", partial.getMtkey());

    LoadInit$loadInitRequest request = LoadInit$loadInitRequest.newBuilder().setHeader(partial).buildPartial();
    try {
      LoadInit$loadInitRequest.parseFrom(request.toByteArray());
      fail("parsed a header without sig");
    } catch (InvalidProtocolBufferException expected) {
    }
    assertTrue(LoadInit$loadInitRequest.newBuilder().setHeader(header()).isInitialized());
  }
}
