package com.lanveria.protobuf;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class LoadInit {
   private LoadInit() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
   }

   static Descriptor internal_static_System_loadInitRequest_descriptor;
   static FieldAccessorTable internal_static_System_loadInitRequest_fieldAccessorTable;
   static Descriptor internal_static_System_loadInitRequest_parameter_descriptor;
   static FieldAccessorTable internal_static_System_loadInitRequest_parameter_fieldAccessorTable;
   static Descriptor internal_static_System_loadInitResponse_descriptor;
   static FieldAccessorTable internal_static_System_loadInitResponse_fieldAccessorTable;
   static Descriptor internal_static_System_loadInitResponse_otherInfo_descriptor;
   static FieldAccessorTable internal_static_System_loadInitResponse_otherInfo_fieldAccessorTable;
   static Descriptor internal_static_System_loadInitResponse_serverInfo_descriptor;
   static FieldAccessorTable internal_static_System_loadInitResponse_serverInfo_fieldAccessorTable;
   static Descriptor internal_static_System_loadInitResponse_mttServer_descriptor;
   static FieldAccessorTable internal_static_System_loadInitResponse_mttServer_fieldAccessorTable;
   static Descriptor internal_static_System_loadInitResponse_onlineRewardData_descriptor;
   static FieldAccessorTable internal_static_System_loadInitResponse_onlineRewardData_fieldAccessorTable;
   static Descriptor internal_static_System_loadInitResponse_varibles_descriptor;
   static FieldAccessorTable internal_static_System_loadInitResponse_varibles_fieldAccessorTable;
   static Descriptor internal_static_System_loadInitResponse_notice_descriptor;
   static FieldAccessorTable internal_static_System_loadInitResponse_notice_fieldAccessorTable;
   static Descriptor internal_static_System_loadInitResponse_userInfo_descriptor;
   static FieldAccessorTable internal_static_System_loadInitResponse_userInfo_fieldAccessorTable;
   static Descriptor internal_static_System_loadInitResponse_results_descriptor;
   static FieldAccessorTable internal_static_System_loadInitResponse_results_fieldAccessorTable;
   static FileDescriptor descriptor;

   public static FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      // Serialized form of loadInit.proto, parsed into the file descriptor below
      String[] descriptorData = new String[]{"\n\u000eloadInit.proto\u0012\u0006System\u001a\fcommon.proto\"\u0083\u0001\n\u000floadInitRequest\u0012\u001e\n\u0006header\u0018\u0001 \u0002(\u000b2\u000e.requestHeader\u00120\n\u0005param\u0018\u0002 \u0001(\u000b2!.System.loadInitRequest.parameter\u001a\u001e\n\tparameter\u0012\u0011\n\tAPNSToken\u0018\u0001 \u0001(\t\"\u00ca\u0014\n\u0010loadInitResponse\u0012\u0018\n\u0003sys\u0018\u0001 \u0001(\u000b2\u000b.systemInfo\u0012\f\n\u0004time\u0018\u0002 \u0001(\u0004\u0012\u000e\n\u0006mttime\u0018\u0003 \u0001(\u0004\u0012-\n\u0003ret\u0018\u0004 \u0001(\u000b2 .System.loadInitResponse.results\u0012\f\n\u0004flag\u0018\u0005 \u0001(\r\u001a\u00e9\u0006\n\totherInfo\u0012\u0012\n\nsngAllRank\u0018\u0001 \u0001(\r\u0012\u000f\n\u0007giftUrl\u0018\u0002 \u0001(\t\u0012\u0010\n\bshowHelp\u0018\u0003 \u0001(\r\u0012\u000f\n\u0007showVip\u0018\u0004 \u0001(\r\u0012\r\n\u0005sitID\u0018\u0005 \u0001(\r\u0012\r\n\u0005sexID\u0018\u0006 \u0001(\r\u0012\u0011\n\tsiteAdmin\u0018\u0007 \u0001(\r\u0012\r\n\u0005prize\u0018\b \u0001(\r\u0012\u0012\n\ntotalPrize\u0018\t \u0001(\r\u0012\u000f\n\u0007diamond\u0018\n \u0003(\r\u0012\f\n\u0004home\u0018\u000b \u0001(\t\u0012\u000e\n\u0006school\u0018\f \u0001(\t\u0012\r\n\u0005sname\u0018\r \u0001(\t\u0012\f\n\u0004city\u0018\u000e \u0001(\t\u0012\u0013\n\u000bassociation\u0018\u000f \u0001(\t\u0012\u0010\n\bvipLevel\u0018\u0010 \u0001(\t\u0012\u0010\n\bhomePage\u0018\u0011 \u0001(\t\u0012\u0013\n\u000baddGameTime\u0018\u0012 \u0001(\t\u0012\u0013\n\u000bmactiveTime\u0018\u0013 \u0001(\t\u0012\u0012\n\nexperience\u0018\u0014 \u0001(\u0004\u0012\u0013\n\u000bmaxOwnChips\u0018\u0015 \u0001(\u0004\u0012\u0013\n\u000bmaxWinChips\u0018\u0016 \u0001(\u0004\u0012\u0014\n\fbestCardType\u0018\u0017 \u0001(\r\u0012\u0011\n\tbestCards\u0018\u0018 \u0001(\t\u0012\u0011\n\tgameCount\u0018\u0019 \u0001(\r\u0012\u0016\n\u000egameCountToday\u0018\u001a \u0001(\r\u0012\u0010\n\bwinCount\u0018\u001b \u0001(\r\u0012\u0011\n\tloseCount\u0018\u001c \u0001(\r\u0012\u0013\n\u000bsngWinCount\u0018\u001d \u0001(\r\u0012\u0014\n\fsngLoseCount\u0018\u001e \u0001(\r\u0012\u0016\n\u000esngAllWinCount\u0018\u001f \u0001(\r\u0012\u0017\n\u000fsngAllLoseCount\u0018  \u0001(\r\u0012\f\n\u0004mbig\u0018! \u0001(\t\u0012\u0016\n\u000eprivacyControl\u0018\" \u0003(\r\u0012\u0010\n\bmsgCount\u0018# \u0001(\r\u0012\u000f\n\u0007sitemid\u0018$ \u0001(\t\u0012\u0014\n\fuserSkillExp\u0018% \u0001(\u0004\u0012\u0015\n\rsngr1WinCount\u0018& \u0001(\r\u0012\u0016\n\u000esngr1LoseCount\u0018' \u0001(\r\u0012\u0015\n\rsngr2WinCount\u0018( \u0001(\r\u0012\u0016\n\u000esngr2LoseCount\u0018) \u0001(\r\u0012\u0015\n\rsngr3WinCount\u0018* \u0001(\r\u0012\u0016\n\u000esngr3LoseCount\u0018+ \u0001(\r\u0012\u0012\n\ndiamondnew\u0018, \u0001(\t\u001a*\n\nserverInfo\u0012\u000e\n\u0006server\u0018\u0001 \u0001(\t\u0012\f\n\u0004port\u0018\u0002 \u0001(\r\u001a\u00a6\u0002\n\tmttServer\u00125\n\bgameserv\u0018\u0001 \u0001(\u000b2#.System.loadInitResponse.serverInfo\u00124\n\u0007sigserv\u0018\u0002 \u0001(\u000b2#.System.loadInitResponse.serverInfo\u00125\n\bweekserv\u0018\u0003 \u0001(\u000b2#.System.loadInitResponse.serverInfo\u0012:\n\rgameeventserv\u0018\u0004 \u0001(\u000b2#.System.loadInitResponse.serverInfo\u00129\n\fsigeventserv\u0018\u0005 \u0001(\u000b2#.System.loadInitResponse.serverInfo\u001aE\n\u0010onlineRewardData\u0012\u000e\n\u0006result\u0018\u0001 \u0001(\r\u0012\r\n\u0005money\u0018\u0002 \u0001(\r\u0012\u0012\n\nremainTime\u0018\u0003 \u0001(\r\u001a\u00d3\u0005\n\bvaribles\u0012\u0014\n\feveryDayAcca\u0018\u0001 \u0001(\r\u0012\u000e\n\u0006credit\u0018\u0002 \u0001(\r\u0012\u000f\n\u0007vipTime\u0018\u0003 \u0001(\u0004\u0012\u001b\n\u0013beginnerGuiderShow2\u0018\u0004 \u0001(\r\u0012\r\n\u0005audio\u0018\u0005 \u0001(\r\u0012\u0012\n\nluckyChips\u0018\u0006 \u0001(\r\u0012\u0010\n\bfanChips\u0018\u0007 \u0001(\r\u0012\u0012\n\nemailChips\u0018\b \u0001(\r\u0012\u0011\n\tfreeChips\u0018\t \u0001(\r\u0012\u0014\n\ffreeCollects\u0018\n \u0001(\r\u0012\u0012\n\nsaveCounts\u0018\u000b \u0001(\r\u0012\u0012\n\nfortunecat\u0018\f \u0001(\r\u0012\u000f\n\u0007proxyIP\u0018\r \u0001(\t\u0012\u0011\n\tproxyPort\u0018\u000e \u0001(\t\u0012\u0011\n\topenProxy\u0018\u000f \u0001(\r\u0012\u0012\n\nopenCredit\u0018\u0010 \u0001(\r\u0012\u0010\n\bmbycoins\u0018\u0011 \u0001(\r\u0012\u0012\n\nhomeTarget\u0018\u0012 \u0001(\t\u0012\u0010\n\bmpamount\u0018\u0013 \u0001(\r\u0012\u000f\n\u0007account\u0018\u0014 \u0001(\r\u0012\u0013\n\u000bopenJackpot\u0018\u0015 \u0001(\r\u0012\u0012\n\nchipsTotal\u0018\u0016 \u0001(\r\u0012\u0011\n\timcontrol\u0018\u0017 \u0001(\r\u0012\u0013\n\u000btwOpenLevel\u0018\u0018 \u0001(\r\u0012\u0010\n\bplayTime\u0018\u0019 \u0001(\u0004\u0012\r\n\u0005isNew\u0018\u001a \u0001(\r\u0012\u000f\n\u0007gifturl\u0018\u001b \u0001(\t\u0012\u000f\n\u0007openmtt\u0018\u001c \u0001(\r\u0012\u0011\n\topenwkmtt\u0018\u001d \u0001(\r\u0012\u000e\n\u0006mttsig\u0018\u001e \u0001(\r\u0012\u0018\n\u0010openOnlineReward\u0018\u001f \u0001(\r\u00123\n\u0007mttserv\u0018  \u0001(\u000b2\".System.loadInitResponse.mttServer\u0012?\n\fonlineReward\u0018! \u0001(\u000b2).System.loadInitResponse.onlineRewardData\u001aE\n\u0006notice\u0012\u000f\n\u0007content\u0018\u0001 \u0001(\t\u0012\f\n\u0004type\u0018\u0002 \u0001(\r\u0012\u000f\n\u0007hasRead\u0018\u0003 \u0001(\r\u0012\u000b\n\u0003tid\u0018\u0004 \u0001(\r\u001a\u00ac\u0002\n\buserInfo\u0012\u0014\n\fisFirstLogin\u0018\u0001 \u0001(\r\u0012\u000b\n\u0003sid\u0018\u0002 \u0001(\r\u0012\f\n\u0004unid\u0018\u0003 \u0001(\r\u0012\u000e\n\u0006mmoney\u0018\u0004 \u0001(\u0004\u0012\u000e\n\u0006sngsub\u0018\u0005 \u0001(\u0003\u0012\u000e\n\u0006mlevel\u0018\u0006 \u0001(\r\u0012\r\n\u0005mnick\u0018\u0007 \u0001(\t\u0012\f\n\u0004mvip\u0018\b \u0001(\r\u0012\r\n\u0005micon\u0018\t \u0001(\t\u0012\u000f\n\u0007isadult\u0018\n \u0001(\r\u0012\u000f\n\u0007canPlay\u0018\u000b \u0001(\r\u0012\u000b\n\u0003tid\u0018\f \u0001(\r\u00120\n\u0005mvars\u0018\r \u0001(\u000b2!.System.loadInitResponse.varibles\u00122\n\u0006mother\u0018\u000e \u0001(\u000b2\".System.loadInitResponse.otherInfo\u001am\n\u0007results\u00120\n\u0005aUser\u0018\u0001 \u0001(\u000b2!.System.loadInitResponse.userInfo\u00120\n\u0007aNotice\u0018\u0002 \u0003(\u000b2\u001f.System.loadInitResponse.noticeB\u001e\n\u0012com.boyaa.protobufB\bLoadInit"};
      InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
         @Override
         public ExtensionRegistry assignDescriptors(FileDescriptor root) {
            LoadInit.descriptor = root;
            LoadInit.internal_static_System_loadInitRequest_descriptor = LoadInit.getDescriptor().getMessageTypes().get(0);
            LoadInit.internal_static_System_loadInitRequest_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitRequest_descriptor,
                  new String[]{"Header", "Param"},
                  LoadInit$loadInitRequest.class,
                  LoadInit$loadInitRequest$Builder.class
            );
            LoadInit.internal_static_System_loadInitRequest_parameter_descriptor = LoadInit.internal_static_System_loadInitRequest_descriptor.getNestedTypes().get(0);
            LoadInit.internal_static_System_loadInitRequest_parameter_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitRequest_parameter_descriptor,
                  new String[]{"APNSToken"},
                  LoadInit$loadInitRequest$parameter.class,
                  LoadInit$loadInitRequest$parameter$Builder.class
            );
            LoadInit.internal_static_System_loadInitResponse_descriptor = LoadInit.getDescriptor().getMessageTypes().get(1);
            LoadInit.internal_static_System_loadInitResponse_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitResponse_descriptor,
                  new String[]{"Sys", "Time", "Mttime", "Ret", "Flag"},
                  LoadInit$loadInitResponse.class,
                  LoadInit$loadInitResponse$Builder.class
            );
            LoadInit.internal_static_System_loadInitResponse_otherInfo_descriptor = LoadInit.internal_static_System_loadInitResponse_descriptor.getNestedTypes().get(0);
            LoadInit.internal_static_System_loadInitResponse_otherInfo_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitResponse_otherInfo_descriptor,
                  new String[]{
                        "SngAllRank",
                        "GiftUrl",
                        "ShowHelp",
                        "ShowVip",
                        "SitID",
                        "SexID",
                        "SiteAdmin",
                        "Prize",
                        "TotalPrize",
                        "Diamond",
                        "Home",
                        "School",
                        "Sname",
                        "City",
                        "Association",
                        "VipLevel",
                        "HomePage",
                        "AddGameTime",
                        "MactiveTime",
                        "Experience",
                        "MaxOwnChips",
                        "MaxWinChips",
                        "BestCardType",
                        "BestCards",
                        "GameCount",
                        "GameCountToday",
                        "WinCount",
                        "LoseCount",
                        "SngWinCount",
                        "SngLoseCount",
                        "SngAllWinCount",
                        "SngAllLoseCount",
                        "Mbig",
                        "PrivacyControl",
                        "MsgCount",
                        "Sitemid",
                        "UserSkillExp",
                        "Sngr1WinCount",
                        "Sngr1LoseCount",
                        "Sngr2WinCount",
                        "Sngr2LoseCount",
                        "Sngr3WinCount",
                        "Sngr3LoseCount",
                        "Diamondnew"
                  },
                  LoadInit$loadInitResponse$otherInfo.class,
                  LoadInit$loadInitResponse$otherInfo$Builder.class
            );
            LoadInit.internal_static_System_loadInitResponse_serverInfo_descriptor = LoadInit.internal_static_System_loadInitResponse_descriptor.getNestedTypes().get(1);
            LoadInit.internal_static_System_loadInitResponse_serverInfo_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitResponse_serverInfo_descriptor,
                  new String[]{"Server", "Port"},
                  LoadInit$loadInitResponse$serverInfo.class,
                  LoadInit$loadInitResponse$serverInfo$Builder.class
            );
            LoadInit.internal_static_System_loadInitResponse_mttServer_descriptor = LoadInit.internal_static_System_loadInitResponse_descriptor.getNestedTypes().get(2);
            LoadInit.internal_static_System_loadInitResponse_mttServer_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitResponse_mttServer_descriptor,
                  new String[]{"Gameserv", "Sigserv", "Weekserv", "Gameeventserv", "Sigeventserv"},
                  LoadInit$loadInitResponse$mttServer.class,
                  LoadInit$loadInitResponse$mttServer$Builder.class
            );
            LoadInit.internal_static_System_loadInitResponse_onlineRewardData_descriptor = LoadInit.internal_static_System_loadInitResponse_descriptor.getNestedTypes().get(3);
            LoadInit.internal_static_System_loadInitResponse_onlineRewardData_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitResponse_onlineRewardData_descriptor,
                  new String[]{"Result", "Money", "RemainTime"},
                  LoadInit$loadInitResponse$onlineRewardData.class,
                  LoadInit$loadInitResponse$onlineRewardData$Builder.class
            );
            LoadInit.internal_static_System_loadInitResponse_varibles_descriptor = LoadInit.internal_static_System_loadInitResponse_descriptor.getNestedTypes().get(4);
            LoadInit.internal_static_System_loadInitResponse_varibles_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitResponse_varibles_descriptor,
                  new String[]{
                        "EveryDayAcca",
                        "Credit",
                        "VipTime",
                        "BeginnerGuiderShow2",
                        "Audio",
                        "LuckyChips",
                        "FanChips",
                        "EmailChips",
                        "FreeChips",
                        "FreeCollects",
                        "SaveCounts",
                        "Fortunecat",
                        "ProxyIP",
                        "ProxyPort",
                        "OpenProxy",
                        "OpenCredit",
                        "Mbycoins",
                        "HomeTarget",
                        "Mpamount",
                        "Account",
                        "OpenJackpot",
                        "ChipsTotal",
                        "Imcontrol",
                        "TwOpenLevel",
                        "PlayTime",
                        "IsNew",
                        "Gifturl",
                        "Openmtt",
                        "Openwkmtt",
                        "Mttsig",
                        "OpenOnlineReward",
                        "Mttserv",
                        "OnlineReward"
                  },
                  LoadInit$loadInitResponse$varibles.class,
                  LoadInit$loadInitResponse$varibles$Builder.class
            );
            LoadInit.internal_static_System_loadInitResponse_notice_descriptor = LoadInit.internal_static_System_loadInitResponse_descriptor.getNestedTypes().get(5);
            LoadInit.internal_static_System_loadInitResponse_notice_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitResponse_notice_descriptor,
                  new String[]{"Content", "Type", "HasRead", "Tid"},
                  LoadInit$loadInitResponse$notice.class,
                  LoadInit$loadInitResponse$notice$Builder.class
            );
            LoadInit.internal_static_System_loadInitResponse_userInfo_descriptor = LoadInit.internal_static_System_loadInitResponse_descriptor.getNestedTypes().get(6);
            LoadInit.internal_static_System_loadInitResponse_userInfo_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitResponse_userInfo_descriptor,
                  new String[]{"IsFirstLogin", "Sid", "Unid", "Mmoney", "Sngsub", "Mlevel", "Mnick", "Mvip", "Micon", "Isadult", "CanPlay", "Tid", "Mvars", "Mother"},
                  LoadInit$loadInitResponse$userInfo.class,
                  LoadInit$loadInitResponse$userInfo$Builder.class
            );
            LoadInit.internal_static_System_loadInitResponse_results_descriptor = LoadInit.internal_static_System_loadInitResponse_descriptor.getNestedTypes().get(7);
            LoadInit.internal_static_System_loadInitResponse_results_fieldAccessorTable = new FieldAccessorTable(
                  LoadInit.internal_static_System_loadInitResponse_results_descriptor,
                  new String[]{"AUser", "ANotice"},
                  LoadInit$loadInitResponse$results.class,
                  LoadInit$loadInitResponse$results$Builder.class
            );
            return null;
         }
      };
      FileDescriptor.internalBuildGeneratedFileFrom(
         descriptorData, new FileDescriptor[]{Common.getDescriptor()}, assigner
      );
   }
}
